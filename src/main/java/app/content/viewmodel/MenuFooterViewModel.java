/*
 * Derives the display values for a menu footer from a ThemedMenuFooter: text parsed from HTML,
 * whether the footer links anywhere, and which theme color to draw it in. Everything is computed
 * once in the constructor and kept in final fields.
 */
package app.content.viewmodel;

import renvitro.KurogoRoute;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.text.Html;
import android.text.Spanned;
import androidx.lifecycle.ViewModel;
import api.sequencer.MenuFooter;

public final class MenuFooterViewModel extends ViewModel {
  public final MenuFooter footerLink;
  public final boolean hasLink;
  public final Spanned footerText;
  public final FooterTheme footerResources;
  public final int textColor;

  /**
   * Receives the route parsed from siteUrl when the footer is clicked; see
   * MenuFooterViewModelCollector.
   */
  public final Function1<KurogoRoute, Unit> onSelected;

  public MenuFooterViewModel(ThemedMenuFooter themedFooter, Function1<? super KurogoRoute, Unit> onSelected) {
    super();
    MenuFooter menuFooter = themedFooter.menuFooter;
    this.footerLink = menuFooter;
    this.onSelected = (Function1<KurogoRoute, Unit>) onSelected;
    FooterTheme theme = themedFooter.theme;
    this.footerResources = theme;
    // A null siteText gives a null footerText instead of parsing. 63 is passed as the fromHtml
    // flags.
    footerText =  menuFooter.siteText == null ? null : Html.fromHtml(menuFooter.siteText, 63);

    hasLink = menuFooter.siteUrl != null;
    // A footer with a siteUrl is drawn in linkColor, and one without a siteUrl in textColor.
    this.textColor = hasLink ? theme.linkColor : theme.textColor;
  }
}
