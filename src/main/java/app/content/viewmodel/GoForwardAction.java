/*
 * Emits GO_FORWARD on the browser control view model's actions stream each time it is invoked with
 * Unit. No value is stored: create pairs the same view model with a new continuation, and
 * invokeSuspend emits once and returns without suspending.
 */
package app.content.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "welbemex.kurogo.content.viewmodel.InternalBrowserControlViewModelBinder$bind$3$2", f = "InternalBrowserControlViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class GoForwardAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InternalBrowserControlViewModel $viewModel;

    public GoForwardAction(InternalBrowserControlViewModel internalBrowserControlViewModel, Continuation<? super GoForwardAction> continuation) {
        super(2, (Continuation) continuation);

        this.$viewModel = internalBrowserControlViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GoForwardAction(this.$viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Non-suspending emit whose result is ignored; a rejected action is dropped, not retried.
        this.$viewModel.actions.tryEmit(InternalBrowserControlViewModel.Action.GO_FORWARD);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object result, Object completion) {
        // Casting the argument to Unit makes any other non-null argument fail with a
        // ClassCastException before the emit.
        return ((GoForwardAction) (Object) create((Unit) result, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
