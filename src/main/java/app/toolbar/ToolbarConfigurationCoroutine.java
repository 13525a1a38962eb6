package app.toolbar;

import app.function.Function5;
import app.theme.TopNavigationBarTheme;

import java.io.Serializable;
import java.util.List;

/**
 * Combine step that turns the latest four values into one ToolbarConfiguration.
 */
@s4.e_2(c = "welbemex.kurogo.toolbar.ToolbarViewModelBinder$bind$5", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class ToolbarConfigurationCoroutine extends s4.g_2 implements Function5<ActionSource, List<? extends MenuItemViewModel>, TopNavigationBarTheme, Boolean, q4.e_2<? super ToolbarViewModelBinder.ToolbarConfiguration>, Object> {
    public ActionSource navigationAction;
    public List menuItemViewModels;
    public TopNavigationBarTheme topNavigationBarTheme;
    public boolean showNavigationButton;

    // The arity is 5: the four values plus a continuation.
    public ToolbarConfigurationCoroutine(int i, q4.e_2 continuation) {
        super(i, continuation);
    }

    // The argument order is action, menu items, theme, show flag, then continuation, matching the
    // flow array in bind.
    @Override
    public Object process(Object p0, Object p1, Object p2, Object p3, Serializable p4) {
        ActionSource actionSource = (ActionSource) p0;
        List list = (List) p1;
        TopNavigationBarTheme theme = (TopNavigationBarTheme) p2;
        // The Boolean is unboxed, so a null value would throw.
        boolean showButton = (Boolean) p3;
        q4.e_2 continuation = (q4.e_2) p4;
        // A new instance per call keeps concurrent combines from sharing fields.
        ToolbarConfigurationCoroutine context = new ToolbarConfigurationCoroutine(5, continuation);

        context.navigationAction = actionSource;
        context.menuItemViewModels = list;
        context.topNavigationBarTheme = theme;
        context.showNavigationButton = showButton;

        return context.invokeSuspend(m4.m_2.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        m4.i_2.b(obj);
        ActionSource navigationAction = this.navigationAction;
        List menuItems = this.menuItemViewModels;
        TopNavigationBarTheme topNavigationBarTheme = this.topNavigationBarTheme;
        boolean showNavigationButton = this.showNavigationButton;

        return new ToolbarViewModelBinder.ToolbarConfiguration(navigationAction, menuItems, topNavigationBarTheme, showNavigationButton);
    }
}
