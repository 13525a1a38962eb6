package app.content.viewmodel;

import coroutine.context.Continuation;

/**
 * Coroutine body that sends a request to open the page in an external browser on each event.
 */
@s4.e_2(c = "welbemex.kurogo.content.viewmodel.InternalBrowserControlViewModelBinder$bind$4", f = "InternalBrowserControlViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class OpenExternalAction extends s4.g_2 implements z4.p_2 {
    public final InternalBrowserControlViewModel $viewModel;

    public OpenExternalAction(InternalBrowserControlViewModel internalBrowserControlViewModel, Continuation<? super OpenExternalAction> continuation) {
        this.$viewModel = internalBrowserControlViewModel;
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<m4.m_2> create(Object obj, Continuation<?> continuation) {
        // The event payload is dropped; only the view model is needed to send the request.
        return (Continuation<m4.m_2>) (Continuation) new OpenExternalAction(this.$viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m4.i_2.b(obj);
        this.$viewModel.actions.i(InternalBrowserControlViewModel.Action.OPEN_IN_EXTERNAL_BROWSER);
        return m4.m_2.a;
    }

    @Override
    public final Object m(Object result, Object completion) {
        return ((OpenExternalAction) (Object) create((m4.m_2) result, (Continuation) completion)).invokeSuspend(m4.m_2.a);
    }
}
