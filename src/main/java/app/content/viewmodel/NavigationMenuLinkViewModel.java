/*
 * Wraps a MenuLink and a Theme for one navigation menu row. It copies the text fields once, parses
 * the link URL lazily and parses the icon URL on demand.
 */
package app.content.viewmodel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import api.sequencer.MenuLink;
import app.theme.Theme;
import renvitro.KurogoRoute;
import renvitro.KurogoRouteParser;
import kotlin.jvm.functions.Function1;

/**
 * ViewModel that holds the title, subtitle, icon attributes and theme of a menu link plus the
 * onNavigate callback.
 */
public final class NavigationMenuLinkViewModel extends ViewModel {

  public NavigationMenuLinkViewModel(MenuLink menuLink, Theme theme,
                                     Function1 onNavigate) {
    super();
    Intrinsics.checkNotNullParameter(menuLink, "menuLink");
    Intrinsics.checkNotNullParameter(theme, "theme");
    this.menuLink = menuLink;
    this.menuTheme = theme;
    this.onNavigate = onNavigate;
    // Parsing waits until linkContent.getValue is first called. The lazy then caches the result,
    // even when it is null.
    this.linkContent = LazyKt.lazy(() -> menuLink.linkUrl == null ? null : KurogoRouteParser.parse(menuLink.linkUrl));
    this.iconDescription = menuLink.iconImageDescription;
    this.title = menuLink.title;
    this.subtitle = menuLink.subtitle;
  }

  public final MenuLink menuLink;
  public final Theme menuTheme;
  public final Function1 onNavigate;
  public final Lazy linkContent;

  /**
   * Unlike linkContent, this parses on every call and caches nothing. A null or unparseable
   * iconUrl gives null; otherwise the result of route.toUrl is returned instead of the stored
   * string.
   */
  public final String getIconUrl() {
    var url = this.menuLink.iconUrl;
    if (url == null) {
      return null;
    }
    KurogoRoute route = KurogoRouteParser.parse(url);
    return route == null ? null : route.toUrl();
  }

  public final String title;
  public final String iconDescription;
  public final String subtitle;
}
