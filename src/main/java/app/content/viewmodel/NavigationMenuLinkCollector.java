package app.content.viewmodel;

import app.url.ContentUrl;

@s4.e_2(
    c = "welbemex.kurogo.content.viewmodel.NavigationMenuLinkViewModelBinder$bind$1",
    f = "NavigationMenuLinkViewModelBinder.kt",
    l = {},
    m = "invokeSuspend")
public final class NavigationMenuLinkCollector extends s4.g_2 implements z4.p_2 {
  /** Calls the onNavigate model value when a click is received. */
  public NavigationMenuLinkCollector(NavigationMenuLinkViewModel viewModel,
      q4.e_2<? super NavigationMenuLinkCollector> continuation) {
    super(2, (q4.e_2) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final q4.e_2<m4.m_2> create(Object event, q4.e_2<?> continuation) {
    return (q4.e_2<m4.m_2>) (q4.e_2) new NavigationMenuLinkCollector(viewModel, (q4.e_2) continuation);
  }

  @Override
  public final Object m(Object event, Object continuation) {
    return ((NavigationMenuLinkCollector) (Object)
            create((m4.m_2) event, (q4.e_2) continuation))
            .invokeSuspend(m4.m_2.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    m4.i_2.b(obj);
    NavigationMenuLinkViewModel model = viewModel;
    // Clicks do nothing when the link content resolves to null.
    ContentUrl content = (ContentUrl) model.linkContent.a();
    if (content != null) {
      model.onNavigate.invoke(content);
    }
    return m4.m_2.a;
  }

  public final NavigationMenuLinkViewModel viewModel;
}
