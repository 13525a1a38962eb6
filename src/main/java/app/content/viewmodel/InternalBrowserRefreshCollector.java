package app.content.viewmodel;

@s4.e_2(
    c = "welbemex.kurogo.content.viewmodel.InternalBrowserControlViewModelBinder$bind$6$2",
    f = "InternalBrowserControlViewModelBinder.kt",
    l = {},
    m = "invokeSuspend")
public final class InternalBrowserRefreshCollector extends s4.g_2 implements z4.p_2 {
  public final InternalBrowserControlViewModel viewModel;

  /** Sends the refresh action. */
  public InternalBrowserRefreshCollector(InternalBrowserControlViewModel viewModel,
      q4.e_2<? super InternalBrowserRefreshCollector> continuation) {
    super(2, (q4.e_2) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final q4.e_2<m4.m_2> create(Object event, q4.e_2<?> continuation) {
    // The click event carries no data, so it is not kept.
    return (q4.e_2<m4.m_2>) (q4.e_2) new InternalBrowserRefreshCollector(viewModel, (q4.e_2) continuation);
  }

  @Override
  public final Object m(Object event, Object continuation) {
    return ((InternalBrowserRefreshCollector) (Object)
            create((m4.m_2) event, (q4.e_2) continuation))
            .invokeSuspend(m4.m_2.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    m4.i_2.b(obj);
    // Every refresh click sends exactly one REFRESH action, with no debouncing here.
    viewModel.actions.i(InternalBrowserControlViewModel.BrowserAction.REFRESH);
    return m4.m_2.a;
  }
}
