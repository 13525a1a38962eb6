package app.content.viewmodel;

import app.webview.WebViewLoadState;

@s4.e_2(c = "welbemex.kurogo.content.viewmodel.WebViewViewModelBinder$bind$10", f = "WebViewViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class WebViewStateCollector extends s4.g_2 implements z4.p_2 {
    public final WebViewViewModel webViewModel;
    public Object state;

    public WebViewStateCollector(WebViewViewModel webViewModel, q4.e_2<? super WebViewStateCollector> completion) {
        super(2, (q4.e_2) completion);
        this.webViewModel = webViewModel;
    }

    @Override
    public final q4.e_2<m4.m_2> create(Object state, q4.e_2<?> completion) {
        WebViewStateCollector stateCollector = new WebViewStateCollector(webViewModel, (q4.e_2) completion);
        stateCollector.state = state;
        return (q4.e_2<m4.m_2>) (q4.e_2) stateCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        m4.i_2.b(object);
        int updatesPending = ((WebViewLoadState) this.state).pendingCount;
        // Idle is true only when no loads are pending; the count is kept too for later reads.
        webViewModel.bindingWrapper.webViewModel.idleLiveData.k(updatesPending == 0);
        this.webViewModel.pendingCount = updatesPending;
        return m4.m_2.a;
    }

    @Override
    public final Object m(Object state, Object completion) {
        return ((WebViewStateCollector) (Object) create((WebViewLoadState) state, (q4.e_2) completion)).invokeSuspend(m4.m_2.a);
    }
}
