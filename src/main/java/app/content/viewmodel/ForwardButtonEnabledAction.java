/*
 * Enables or disables the forward ImageButton from Boolean values, as a two-argument Kotlin
 * suspend lambda. invoke builds a copy via create that holds the emitted value, then runs
 * invokeSuspend on it once without suspending. The instance invoke was called on keeps its own
 * value untouched.
 */
package app.content.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import android.widget.ImageButton;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "welbemex.kurogo.content.viewmodel.InternalBrowserControlViewModelBinder$bind$3$1", f = "InternalBrowserControlViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class ForwardButtonEnabledAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create; an instance built directly from the constructor keeps null here.
    public Object value;
    public final ImageButton $forwardButton;

    public ForwardButtonEnabledAction(ImageButton imageButton, Continuation<? super ForwardButtonEnabledAction> continuation) {
        super(2, (Continuation) continuation);
        this.$forwardButton = imageButton;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ForwardButtonEnabledAction forwardButtonEnabledAction = new ForwardButtonEnabledAction(this.$forwardButton, (Continuation) continuation);
        forwardButtonEnabledAction.value = obj;
        return (Continuation<Unit>) (Continuation) forwardButtonEnabledAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Boolean newValue = (Boolean) value;
        // A null value fails here with a NullPointerException; otherwise the unboxed flag goes
        // straight to setEnabled.
        Intrinsics.checkNotNull(newValue);
        boolean booleanValue = newValue;
        $forwardButton.setEnabled(booleanValue);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object result, Object completion) {
        return ((ForwardButtonEnabledAction) (Object) create((Boolean) result, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
