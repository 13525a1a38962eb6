package app.content.viewmodel;

import coroutine.context.Continuation;

/**
 * Coroutine body that sends a go-forward request to the view model on each event.
 */
@s4.e_2(c = "welbemex.kurogo.content.viewmodel.InternalBrowserControlViewModelBinder$bind$3$2", f = "InternalBrowserControlViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class GoForwardAction extends s4.g_2 implements z4.p_2 {
    public final InternalBrowserControlViewModel $viewModel;

    public GoForwardAction(InternalBrowserControlViewModel internalBrowserControlViewModel, Continuation<? super GoForwardAction> continuation) {

        this.$viewModel = internalBrowserControlViewModel;
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<m4.m_2> create(Object obj, Continuation<?> continuation) {
        // The event value is ignored; each event makes a fresh instance holding only the view
        // model.
        return (Continuation<m4.m_2>) (Continuation) new GoForwardAction(this.$viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m4.i_2.b(obj);
        this.$viewModel.actions.i(InternalBrowserControlViewModel.Action.GO_FORWARD);
        return m4.m_2.a;
    }

    @Override
    public final Object m(Object result, Object completion) {
        return ((GoForwardAction) (Object) create((m4.m_2) result, (Continuation) completion)).invokeSuspend(m4.m_2.a);
    }
}
