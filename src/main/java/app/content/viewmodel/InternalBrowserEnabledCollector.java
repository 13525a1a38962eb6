package app.content.viewmodel;

import android.widget.ImageButton;

@s4.e_2(
    c = "welbemex.kurogo.content.viewmodel.InternalBrowserControlViewModelBinder$bind$6$1",
    f = "InternalBrowserControlViewModelBinder.kt",
    l = {},
    m = "invokeSuspend")
public final class InternalBrowserEnabledCollector extends s4.g_2 implements z4.p_2 {
  public final ImageButton button;

  /** Sets the button's enabled state from each emitted value. */
  public InternalBrowserEnabledCollector(ImageButton button,
      q4.e_2<? super InternalBrowserEnabledCollector> continuation) {
    // The arity 2 matches m(value, continuation).
    super(2, (q4.e_2) continuation);
    this.button = button;
  }

  @Override
  public final q4.e_2<m4.m_2> create(Object obj, q4.e_2<?> continuation) {
    InternalBrowserEnabledCollector INSTANCE = new InternalBrowserEnabledCollector(button, (q4.e_2) continuation);
    // The emitted value is kept in state so invokeSuspend can read it after create.
    INSTANCE.state = obj;
    return (q4.e_2<m4.m_2>) (q4.e_2) INSTANCE;
  }

  @Override
  public final Object m(Object enabled, Object continuation) {
    return ((InternalBrowserEnabledCollector) (Object)
            create((Boolean) enabled, (q4.e_2) continuation))
            .invokeSuspend(m4.m_2.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    m4.i_2.b(obj);
    Boolean enabled = (Boolean) this.state;
    // A null emission fails this check before setEnabled is reached.
    A4.m_2.b(enabled);
    boolean boolean_ = enabled;
    button.setEnabled(boolean_);
    return m4.m_2.a;
  }

  public Object state;
}
