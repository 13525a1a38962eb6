package app.content.viewmodel;

import android.widget.ImageView;

import java.util.Locale;

import databinding.InternalBrowserControlBinding;
import coroutine.context.Continuation;
import theme.BrowserControlTheme;

/**
 * Coroutine body that applies a browser control theme: background, per-button tints and dark
 * styling.
 */
@s4.e_2(c = "welbemex.kurogo.content.viewmodel.InternalBrowserControlViewModelBinder$bind$1", f = "InternalBrowserControlViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class BrowserControlTintAction extends s4.g_2 implements z4.p_2 {
    public Object value;
    public final InternalBrowserControlBinding binding;

    public BrowserControlTintAction(InternalBrowserControlBinding internalBrowserControlBinding, Continuation<? super BrowserControlTintAction> continuation) {
        this.binding = internalBrowserControlBinding;
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<m4.m_2> create(Object obj, Continuation<?> continuation) {
        BrowserControlTintAction browserControlTintAction = new BrowserControlTintAction(binding, (Continuation) continuation);
        browserControlTintAction.value = obj;
        return (Continuation<m4.m_2>) (Continuation) browserControlTintAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m4.i_2.b(obj);
        BrowserControlTheme theme = (BrowserControlTheme) value;
        InternalBrowserControlBinding controls = binding;
        controls.rootView.setBackgroundColor(theme.backgroundColor);
        String str = theme.style;
        // The style is matched without regard to case; a null style counts as not dark.
        String lowerCase = str != null ? str.toLowerCase(Locale.ENGLISH) : null;
        boolean isDark = A4.m_2.a(lowerCase, "dark");

        // Each of the four buttons gets its own tint from the theme and the same dark flag.
        ImageView imageView = controls.backButton;
        imageView.setImageTintList(K4.H_2.d(theme.backTint));
        K4.H_2.c(imageView, isDark);

        ImageView imageView2 = controls.forwardButton;
        imageView2.setImageTintList(K4.H_2.d(theme.forwardTint));
        K4.H_2.c(imageView2, isDark);

        ImageView imageView3 = controls.refreshButton;
        imageView3.setImageTintList(K4.H_2.d(theme.refreshTint));
        K4.H_2.c(imageView3, isDark);

        ImageView imageView4 = controls.externalButton;
        imageView4.setImageTintList(K4.H_2.d(theme.externalTint));
        K4.H_2.c(imageView4, isDark);

        return m4.m_2.a;
    }

    @Override
    public final Object m(Object obj, Object continuation) {
        return ((BrowserControlTintAction) (Object) create((BrowserControlTheme) obj, (Continuation) continuation)).invokeSuspend(m4.m_2.a);
    }
}
