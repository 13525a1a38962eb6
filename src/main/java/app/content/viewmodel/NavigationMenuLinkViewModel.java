package app.content.viewmodel;

import androidx.lifecycle.ViewModel;
import api.sequencer.MenuLink;
import app.location.DeferredFetch;
import app.theme.Theme;
import app.url.ContentRoute;
import app.url.ContentRouteParser;
import com.welbemex.beacon.DelegatingFunction;

/**
 * ViewModel that holds the title, subtitle, icon attributes and theme of a menu link plus the
 * onNavigate callback.
 */
public final class NavigationMenuLinkViewModel extends ViewModel {

  public NavigationMenuLinkViewModel(MenuLink menuLink, Theme theme,
                                     DelegatingFunction onNavigate) {
    A4.m_2.e(menuLink, "menuLink");
    A4.m_2.e(theme, "theme");
    super();
    this.menuLink = menuLink;
    this.menuTheme = theme;
    this.onNavigate = onNavigate;
    // Link content is computed once, on first access.
    this.linkContent = K4.H_2.m(new DeferredFetch(this, 4));
    this.iconDescription = menuLink.iconImageDescription;
    this.title = menuLink.title;
    this.subtitle = menuLink.subtitle;
  }

  public final MenuLink menuLink;
  public final Theme menuTheme;
  public final DelegatingFunction onNavigate;
  public final m4.j_2 linkContent;

  public final String getIconUrl() {
    var url = this.menuLink.iconUrl;
    if (url == null) {
      return null;
    }
    // An icon URL that does not parse into a route yields null, which the binder treats as having
    // no icon.
    ContentRoute route = ContentRouteParser.parse(url);
    return route == null ? null : route.toUrl();
  }

  public final String title;
  public final String iconDescription;
  public final String subtitle;
}
