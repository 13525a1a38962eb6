/*
 * Emits OPEN_IN_EXTERNAL_BROWSER on the browser control view model's actions stream whenever it is
 * invoked with Unit. This is the same action ExternalBrowserClickListener sends from a click.
 * create only pairs the view model with a new continuation, and invokeSuspend emits once and
 * returns without suspending.
 */
package app.content.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "welbemex.kurogo.content.viewmodel.InternalBrowserControlViewModelBinder$bind$4", f = "InternalBrowserControlViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class OpenExternalAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InternalBrowserControlViewModel $viewModel;

    public OpenExternalAction(InternalBrowserControlViewModel internalBrowserControlViewModel, Continuation<? super OpenExternalAction> continuation) {
        super(2, (Continuation) continuation);
        this.$viewModel = internalBrowserControlViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OpenExternalAction(this.$viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows only if handed a failed Result; invoke always passes Unit, which passes.
        ResultKt.throwOnFailure(obj);
        // tryEmit never suspends, and its result is ignored here.
        this.$viewModel.actions.tryEmit(InternalBrowserControlViewModel.Action.OPEN_IN_EXTERNAL_BROWSER);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object result, Object completion) {
        // A non-Unit, non-null argument fails the cast with a ClassCastException.
        return ((OpenExternalAction) (Object) create((Unit) result, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
