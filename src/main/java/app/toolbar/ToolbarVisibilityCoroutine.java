package app.toolbar;

import android.view.View;

import app.databinding.ToolbarBinding;
import app.function.BiFunction;

/**
 * Shows or hides the toolbar container.
 */
@s4.e_2(c = "welbemex.kurogo.toolbar.ToolbarViewModelBinder$bind$2", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class ToolbarVisibilityCoroutine extends s4.g_2 implements BiFunction {
    public boolean visible;
    public final ToolbarBinding binding;

    public ToolbarVisibilityCoroutine(ToolbarBinding toolbarBinding, q4.e_2<? super ToolbarVisibilityCoroutine> continuation) {
        super(2, (q4.e_2) continuation);
        this.binding = toolbarBinding;
    }

    @Override
    public q4.e_2<m4.m_2> create(Object obj, q4.e_2<?> continuation) {
        ToolbarVisibilityCoroutine coroutine = new ToolbarVisibilityCoroutine(this.binding, (q4.e_2) continuation);
        coroutine.visible = (Boolean) obj;
        return (q4.e_2<m4.m_2>) (q4.e_2) coroutine;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        m4.i_2.b(obj);
        boolean visible = this.visible;
        View toolbarContainer = binding.toolbarContainer;
        A4.m_2.d(toolbarContainer, "toolbarContainer");
        // 0 means VISIBLE and 8 means GONE, so a hidden container takes no layout space.
        toolbarContainer.setVisibility(visible ? 0 : 8);

        return m4.m_2.a;
    }

    @Override
    public Object combine(Object p0, Object p1) {
        // The value is unboxed to boolean, so a null emission would throw.
        return ((ToolbarVisibilityCoroutine) (Object) create((boolean) p0, (q4.e_2) p1)).invokeSuspend(m4.m_2.a);
    }
}
