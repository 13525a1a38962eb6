/*
 * For each Unit event, checks the view model's connectivity message flag and starts a
 * ConnectivityRefreshJob in the view model's scope only when the flag is exactly Boolean.TRUE. No
 * per-event state is kept, so create only copies the captured view model into a new instance.
 */
package app.content;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "welbemex.kurogo.content.ConnectivityMessageViewModelBinder$bind$2", f = "ConnectivityMessageViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class ConnectivityBindAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConnectivityMessageViewModel $binder;

    public ConnectivityBindAction(ConnectivityMessageViewModel connectivityMessageViewModel, Continuation<? super ConnectivityBindAction> continuation) {
        super(2, (Continuation) continuation);
        this.$binder = connectivityMessageViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The Unit argument is ignored; nothing from the event reaches the new instance.
        return (Continuation<Unit>) (Continuation) new ConnectivityBindAction(this.$binder, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectivityBindAction) (Object) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // areEqual against Boolean.TRUE treats null and false alike, so a flag that has not been
        // set yet never starts a refresh.
        if (Intrinsics.areEqual(this.$binder.connectivityMessage.getValue(), Boolean.TRUE)) {
            // launch returns at once with the default start mode, so this lambda finishes without
            // waiting for the refresh to run or complete.
            BuildersKt.launch(this.$binder.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectivityRefreshJob(this.$binder));
        }
        return Unit.INSTANCE;
    }
}
