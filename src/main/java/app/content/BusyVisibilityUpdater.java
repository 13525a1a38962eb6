/*
 * Shows or hides the busy box view for each Boolean it receives. create stores the incoming value
 * in busy on a fresh instance that shares the binding captured in the constructor, and
 * invokeSuspend reads that value back and sets the view's visibility.
 */
package app.content;

import android.view.View;
import app.databinding.LinearLayoutBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "welbemex.kurogo.content.ConnectivityMessageViewModelBinder$bind$3", f = "ConnectivityMessageViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class BusyVisibilityUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LinearLayoutBinding $busyBox;
    // Holds the value given to create; it is typed Object, so it is cast to Boolean only when
    // invokeSuspend reads it.
    public Object busy;

    public BusyVisibilityUpdater(LinearLayoutBinding linearLayoutBinding, Continuation<? super BusyVisibilityUpdater> continuation) {
        super(2, (Continuation) continuation);
        this.$busyBox = linearLayoutBinding;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        BusyVisibilityUpdater busyVisibilityUpdater = new BusyVisibilityUpdater(this.$busyBox, (Continuation) continuation);
        busyVisibilityUpdater.busy = obj;
        return (Continuation<Unit>) (Continuation) busyVisibilityUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Boolean before create, so a value of any other type fails
        // here with ClassCastException.
        return ((BusyVisibilityUpdater) (Object) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value resumed with carries a failure; on a direct invoke it is Unit.
        ResultKt.throwOnFailure(obj);
        boolean booleanValue = ((Boolean) this.busy).booleanValue();
        View view = this.$busyBox.busyBox;
        Intrinsics.checkNotNullExpressionValue(view, "busyBox");
        // 0 is View.VISIBLE and 8 is View.GONE, so busy=false removes the box from layout rather
        // than leaving blank space where it was.
        view.setVisibility(booleanValue ? 0 : 8);
        return Unit.INSTANCE;
    }
}
