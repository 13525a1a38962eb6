package app.content.viewmodel;

import android.widget.ImageButton;

import coroutine.context.Continuation;

/**
 * Coroutine body that enables or disables the forward button from each emitted flag.
 */
@s4.e_2(c = "welbemex.kurogo.content.viewmodel.InternalBrowserControlViewModelBinder$bind$3$1", f = "InternalBrowserControlViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class ForwardButtonEnabledAction extends s4.g_2 implements z4.p_2 {
    public Object value;
    public final ImageButton $forwardButton;

    public ForwardButtonEnabledAction(ImageButton imageButton, Continuation<? super ForwardButtonEnabledAction> continuation) {
        this.$forwardButton = imageButton;
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<m4.m_2> create(Object obj, Continuation<?> continuation) {
        ForwardButtonEnabledAction forwardButtonEnabledAction = new ForwardButtonEnabledAction(this.$forwardButton, (Continuation) continuation);
        forwardButtonEnabledAction.value = obj;
        return (Continuation<m4.m_2>) (Continuation) forwardButtonEnabledAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m4.i_2.b(obj);
        Boolean newValue = (Boolean) value;
        // The flag is checked as non-null before unboxing, so a null fails here and not inside
        // setEnabled.
        A4.m_2.b(newValue);
        boolean booleanValue = newValue;
        $forwardButton.setEnabled(booleanValue);
        return m4.m_2.a;
    }

    @Override
    public final Object m(Object result, Object completion) {
        return ((ForwardButtonEnabledAction) (Object) create((Boolean) result, (Continuation) completion)).invokeSuspend(m4.m_2.a);
    }
}
