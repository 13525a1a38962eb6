package app.content.viewmodel;

import app.url.ContentRoute;
import app.url.ContentRouteParser;

@s4.e_2(
    c = "welbemex.kurogo.content.viewmodel.MenuFooterViewModelBinder$bind$1$1",
    f = "MenuFooterViewModelBinder.kt",
    l = {},
    m = "invokeSuspend")
public final class MenuFooterViewModelCollector extends s4.g_2 implements z4.p_2 {
  /** Calls the onSelected model value when a click is received. */
  public MenuFooterViewModelCollector(MenuFooterViewModel viewModel,
      q4.e_2<? super MenuFooterViewModelCollector> continuation) {
    super(2, (q4.e_2) continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final q4.e_2<m4.m_2> create(Object event, q4.e_2<?> continuation) {
    return (q4.e_2<m4.m_2>) (q4.e_2) new MenuFooterViewModelCollector(viewModel, (q4.e_2) continuation);
  }

  @Override
  public final Object m(Object event, Object continuation) {
    return ((MenuFooterViewModelCollector) (Object)
            create((m4.m_2) event, (q4.e_2) continuation))
            .invokeSuspend(m4.m_2.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    m4.i_2.b(obj);
    MenuFooterViewModel model = viewModel;
    String url = model.footerLink.siteUrl;
    // A footer without a URL ignores clicks.
    if (url == null) {
      return m4.m_2.a;
    }

    // A URL that does not parse into a route is also ignored, so onSelected only ever receives a
    // parsed route.
    ContentRoute route = ContentRouteParser.parse(url);
    if (route == null) {
      return m4.m_2.a;
    }

    model.onSelected.invoke(route);
    return m4.m_2.a;
  }

  public final MenuFooterViewModel viewModel;
}
