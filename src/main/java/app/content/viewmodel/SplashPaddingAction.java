package app.content.viewmodel;

import android.view.View;

import databinding.SplashBinding;
import coroutine.context.Continuation;

/**
 * Coroutine body that copies the bottom inset of each emitted value onto the splash root padding.
 */
@s4.e_2(c = "welbemex.kurogo.content.viewmodel.SplashViewModelBinder$bind$1", f = "SplashViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class SplashPaddingAction extends s4.g_2 implements z4.p_2 {
    public Object paddingAction;
    public final SplashBinding binding;

    public SplashPaddingAction(SplashBinding splashBinding, Continuation<? super SplashPaddingAction> continuation) {
        this.binding = splashBinding;
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<m4.m_2> create(Object obj, Continuation<?> continuation) {
        SplashPaddingAction splashPaddingAction = new SplashPaddingAction(binding, (Continuation) continuation);
        // Each emission gets a fresh instance carrying its value, so runs never share the padding
        // field.
        splashPaddingAction.paddingAction = obj;
        return (Continuation<m4.m_2>) (Continuation) splashPaddingAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m4.i_2.b(obj);
        J.d_2 newValue = (J.d_2) paddingAction;
        View root = binding.rootView;
        A4.m_2.d(root, "getRoot(...)");
        // Only the bottom padding changes; left, top and right keep what the layout already had.
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), newValue.d);
        return m4.m_2.a;
    }

    @Override
    public final Object m(Object paddingAction, Object continuation) {
        return ((SplashPaddingAction) (Object) create((J.d_2) paddingAction, (Continuation) continuation)).invokeSuspend(m4.m_2.a);
    }
}
