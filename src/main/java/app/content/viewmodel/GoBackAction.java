/*
 * Emits GO_BACK on the browser control view model's actions stream each time it is invoked with
 * Unit. It carries no value: create only pairs the view model with a new continuation, and
 * invokeSuspend emits once without suspending.
 */
package app.content.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "welbemex.kurogo.content.viewmodel.InternalBrowserControlViewModelBinder$bind$2$2", f = "InternalBrowserControlViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class GoBackAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InternalBrowserControlViewModel $viewModel;

    public GoBackAction(InternalBrowserControlViewModel internalBrowserControlViewModel, Continuation<? super GoBackAction> continuation) {
        super(2, (Continuation) continuation);

        this.$viewModel = internalBrowserControlViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GoBackAction(this.$viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // tryEmit does not suspend and its result is ignored, so an action the stream cannot take
        // right away is not retried here.
        this.$viewModel.actions.tryEmit(InternalBrowserControlViewModel.Action.GO_BACK);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object result, Object completion) {
        // The argument is cast to Unit, so any other non-null value fails with a
        // ClassCastException.
        return ((GoBackAction) (Object) create((Unit) result, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
