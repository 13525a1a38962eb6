package app.content.viewmodel;

import coroutine.context.Continuation;

/**
 * Coroutine body that sends a go-back request to the view model on each event.
 */
@s4.e_2(c = "welbemex.kurogo.content.viewmodel.InternalBrowserControlViewModelBinder$bind$2$2", f = "InternalBrowserControlViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class GoBackAction extends s4.g_2 implements z4.p_2 {
    public final InternalBrowserControlViewModel $viewModel;

    public GoBackAction(InternalBrowserControlViewModel internalBrowserControlViewModel, Continuation<? super GoBackAction> continuation) {

        this.$viewModel = internalBrowserControlViewModel;
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<m4.m_2> create(Object obj, Continuation<?> continuation) {
        // The event value is not kept; only the view model is carried into the new instance.
        return (Continuation<m4.m_2>) (Continuation) new GoBackAction(this.$viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m4.i_2.b(obj);
        // Only the request is queued; the browser acts on it elsewhere.
        this.$viewModel.actions.i(InternalBrowserControlViewModel.Action.GO_BACK);
        return m4.m_2.a;
    }

    @Override
    public final Object m(Object result, Object completion) {
        return ((GoBackAction) (Object) create((m4.m_2) result, (Continuation) completion)).invokeSuspend(m4.m_2.a);
    }
}
