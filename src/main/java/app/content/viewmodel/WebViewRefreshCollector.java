package app.content.viewmodel;

import app.databinding.WebViewBinding;

@s4.e_2(c = "welbemex.kurogo.content.viewmodel.WebViewViewModelBinder$bind$2", f = "WebViewViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class WebViewRefreshCollector extends s4.g_2 implements z4.p_2 {
    public boolean refreshing;
    public final WebViewBinding binding;

    public WebViewRefreshCollector(WebViewBinding binding, q4.e_2<? super WebViewRefreshCollector> completion) {
        super(2, (q4.e_2) completion);
        this.binding = binding;
    }

    @Override
    public final q4.e_2<m4.m_2> create(Object value, q4.e_2<?> completion) {
        WebViewRefreshCollector refreshCollector = new WebViewRefreshCollector(binding, (q4.e_2) completion);
        // The new flag is copied into a new instance before running, so each value is applied on
        // its own.
        refreshCollector.refreshing = ((Boolean) value).booleanValue();
        return (q4.e_2<m4.m_2>) (q4.e_2) refreshCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        m4.i_2.b(object);
        boolean refreshing = this.refreshing;
        // Shows or hides the pull-to-refresh spinner to match the flag.
        binding.swipeRefreshLayout.setRefreshing(refreshing);
        return m4.m_2.a;
    }

    @Override
    public final Object m(Object value, Object completion) {
        return ((WebViewRefreshCollector) (Object) create(((Boolean) value).booleanValue(), (q4.e_2) completion)).invokeSuspend(m4.m_2.a);
    }
}
