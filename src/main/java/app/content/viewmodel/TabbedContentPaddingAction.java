package app.content.viewmodel;

import android.view.View;

import databinding.TabbedContentBinding;
import coroutine.context.Continuation;

/**
 * Coroutine body that applies the bottom inset to the tabbed content root padding.
 */
@s4.e_2(c = "welbemex.kurogo.content.viewmodel.TabbedContentViewModelBinder$bind$1", f = "TabbedContentViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class TabbedContentPaddingAction extends s4.g_2 implements z4.p_2 {
    public Object paddingAction;
    public final TabbedContentBinding binding;

    public TabbedContentPaddingAction(TabbedContentBinding tabbedContentBinding, Continuation<? super TabbedContentPaddingAction> continuation) {
        this.binding = tabbedContentBinding;
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<m4.m_2> create(Object value, Continuation<?> continuation) {
        TabbedContentPaddingAction tabbedContentPaddingAction = new TabbedContentPaddingAction(binding, (Continuation) continuation);
        // Each emission is handled by a fresh instance that carries its own inset value.
        tabbedContentPaddingAction.paddingAction = value;
        return (Continuation<m4.m_2>) (Continuation) tabbedContentPaddingAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m4.i_2.b(obj);
        J.d_2 newValue = (J.d_2) paddingAction;
        View root = binding.rootView;
        A4.m_2.d(root, "getRoot(...)");
        // Only the bottom padding follows the insets; the other three sides stay as laid out.
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), newValue.d);
        return m4.m_2.a;
    }

    @Override
    public final Object m(Object paddingAction, Object continuation) {
        return ((TabbedContentPaddingAction) (Object) create((J.d_2) paddingAction, (Continuation) continuation)).invokeSuspend(m4.m_2.a);
    }
}
