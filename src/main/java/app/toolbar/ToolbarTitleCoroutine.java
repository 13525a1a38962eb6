package app.toolbar;

import app.databinding.ToolbarBinding;
import app.function.BiFunction;

/**
 * Sets the toolbar title from each emitted string.
 */
@s4.e_2(c = "welbemex.kurogo.toolbar.ToolbarViewModelBinder$bind$3", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class ToolbarTitleCoroutine extends s4.g_2 implements BiFunction {
    public Object title;
    public final ToolbarBinding binding;

    public ToolbarTitleCoroutine(ToolbarBinding toolbarBinding, q4.e_2<? super ToolbarTitleCoroutine> continuation) {
        super(2, (q4.e_2) continuation);
        this.binding = toolbarBinding;
    }

    @Override
    public q4.e_2<m4.m_2> create(Object obj, q4.e_2<?> continuation) {
        ToolbarTitleCoroutine coroutine = new ToolbarTitleCoroutine(this.binding, (q4.e_2) continuation);
        coroutine.title = obj;
        return (q4.e_2<m4.m_2>) (q4.e_2) coroutine;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in as the result.
        m4.i_2.b(obj);
        String title = (String) this.title;
        binding.toolbar.setTitle(title);

        return m4.m_2.a;
    }

    @Override
    public Object combine(Object p0, Object p1) {
        return ((ToolbarTitleCoroutine) (Object) create((String) p0, (q4.e_2) p1)).invokeSuspend(m4.m_2.a);
    }
}
