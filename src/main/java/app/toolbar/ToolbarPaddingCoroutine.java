package app.toolbar;

import android.view.View;

import app.databinding.ToolbarBinding;
import app.function.BiFunction;

/**
 * Applies the left, top and right insets as padding and keeps the existing bottom padding.
 */
@s4.e_2(c = "welbemex.kurogo.toolbar.ToolbarViewModelBinder$bind$1", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class ToolbarPaddingCoroutine extends s4.g_2 implements BiFunction {
    public Object paddingInsets;
    public final ToolbarBinding binding;

    public ToolbarPaddingCoroutine(ToolbarBinding toolbarBinding, q4.e_2<? super ToolbarPaddingCoroutine> continuation) {
        super(2, (q4.e_2) continuation);
        this.binding = toolbarBinding;
    }

    @Override
    public q4.e_2<m4.m_2> create(Object obj, q4.e_2<?> continuation) {
        // A new instance is created for each emission, and the inset value is stored in
        // paddingInsets.
        ToolbarPaddingCoroutine coroutine = new ToolbarPaddingCoroutine(this.binding, (q4.e_2) continuation);
        coroutine.paddingInsets = obj;
        return (q4.e_2<m4.m_2>) (q4.e_2) coroutine;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in as the result before any view is touched.
        m4.i_2.b(obj);
        J.d_2 paddingInsets = (J.d_2) this.paddingInsets;
        View toolbar = binding.toolbar;
        A4.m_2.d(toolbar, "toolbar");
        int top = paddingInsets.b;
        toolbar.setPadding(paddingInsets.a, top, paddingInsets.c, toolbar.getPaddingBottom());

        return m4.m_2.a;
    }

    @Override
    public Object combine(Object p0, Object p1) {
        return ((ToolbarPaddingCoroutine) (Object) create((J.d_2) p0, (q4.e_2) p1)).invokeSuspend(m4.m_2.a);
    }
}
