package app.content.viewmodel;

import android.widget.ImageButton;

import coroutine.context.Continuation;

/**
 * Coroutine body that enables or disables the back button from each emitted flag.
 */
@s4.e_2(c = "welbemex.kurogo.content.viewmodel.InternalBrowserControlViewModelBinder$bind$2$1", f = "InternalBrowserControlViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class BackButtonEnabledAction extends s4.g_2 implements z4.p_2 {
    public Object value;
    public final ImageButton $backButton;

    public BackButtonEnabledAction(ImageButton imageButton, Continuation<? super BackButtonEnabledAction> continuation) {

        this.$backButton = imageButton;
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<m4.m_2> create(Object obj, Continuation<?> continuation) {
        BackButtonEnabledAction backButtonEnabledAction = new BackButtonEnabledAction(this.$backButton, (Continuation) continuation);
        backButtonEnabledAction.value = obj;
        return (Continuation<m4.m_2>) (Continuation) backButtonEnabledAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m4.i_2.b(obj);
        Boolean newValue = (Boolean) this.value;
        // The flag is checked as non-null before unboxing, so a null fails here with a clear
        // error.
        A4.m_2.b(newValue);
        boolean booleanValue = newValue;
        this.$backButton.setEnabled(booleanValue);
        return m4.m_2.a;
    }

    @Override
    public final Object m(Object result, Object completion) {
        return ((BackButtonEnabledAction) (Object) create((Boolean) result, (Continuation) completion)).invokeSuspend(m4.m_2.a);
    }
}
