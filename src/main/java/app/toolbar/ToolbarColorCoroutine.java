package app.toolbar;

import app.databinding.ToolbarBinding;
import app.function.BiFunction;
import app.theme.TopNavigationBarTheme;

import welbemex.kurogo.views.Toolbar;

/**
 * Applies the theme's background and title colors to the toolbar.
 */
@s4.e_2(c = "welbemex.kurogo.toolbar.ToolbarViewModelBinder$bind$4", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class ToolbarColorCoroutine extends s4.g_2 implements BiFunction {
    public Object colors;
    public final ToolbarBinding binding;

    public ToolbarColorCoroutine(ToolbarBinding toolbarBinding, q4.e_2<? super ToolbarColorCoroutine> continuation) {
        super(2, (q4.e_2) continuation);
        this.binding = toolbarBinding;
    }

    @Override
    public q4.e_2<m4.m_2> create(Object obj, q4.e_2<?> continuation) {
        ToolbarColorCoroutine coroutine = new ToolbarColorCoroutine(this.binding, (q4.e_2) continuation);
        coroutine.colors = obj;
        return (q4.e_2<m4.m_2>) (q4.e_2) coroutine;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        m4.i_2.b(obj);
        // A null theme would throw here, so the flow is expected to emit non-null themes.
        TopNavigationBarTheme colors = (TopNavigationBarTheme) this.colors;
        Toolbar toolbar = binding.toolbar;
        toolbar.setBackgroundColor(colors.backgroundColor);
        toolbar.setTitleTextColor(colors.titleTextColor);

        return m4.m_2.a;
    }

    @Override
    public Object combine(Object p0, Object p1) {
        return ((ToolbarColorCoroutine) (Object) create((TopNavigationBarTheme) p0, (q4.e_2) p1)).invokeSuspend(m4.m_2.a);
    }
}
