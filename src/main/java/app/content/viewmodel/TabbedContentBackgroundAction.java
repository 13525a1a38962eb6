package app.content.viewmodel;

import databinding.TabbedContentBinding;
import coroutine.context.Continuation;
import theme.SiteTheme;

/**
 * Coroutine body that paints the tabbed content root with the background color of each emitted
 * theme.
 */
@s4.e_2(c = "welbemex.kurogo.content.viewmodel.TabbedContentViewModelBinder$bind$2", f = "TabbedContentViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class TabbedContentBackgroundAction extends s4.g_2 implements z4.p_2 {
    public Object theme;
    public final TabbedContentBinding binding;

    public TabbedContentBackgroundAction(TabbedContentBinding tabbedContentBinding, Continuation<? super TabbedContentBackgroundAction> continuation) {
        this.binding = tabbedContentBinding;
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<m4.m_2> create(Object value, Continuation<?> continuation) {
        TabbedContentBackgroundAction tabbedContentBackgroundAction = new TabbedContentBackgroundAction(binding, (Continuation) continuation);
        // The theme is held per instance so each emission repaints with its own value.
        tabbedContentBackgroundAction.theme = value;
        return (Continuation<m4.m_2>) (Continuation) tabbedContentBackgroundAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m4.i_2.b(obj);
        SiteTheme newValue = (SiteTheme) theme;
        binding.rootView.setBackgroundColor(newValue.backgroundColor);
        return m4.m_2.a;
    }

    @Override
    public final Object m(Object theme, Object continuation) {
        return ((TabbedContentBackgroundAction) (Object) create((SiteTheme) theme, (Continuation) continuation)).invokeSuspend(m4.m_2.a);
    }
}
