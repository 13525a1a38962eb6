/*
 * The constructor rejects a null theme but stores pageUrl as given, so pageUrl may be null.
 */
package app.content.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import app.theme.Theme;

/** Holds a page URL and its theme. */
public final class ThemedPageViewModel extends ViewModel {
  public ThemedPageViewModel(String pageUrl, Theme theme) {
    super();
    Intrinsics.checkNotNullParameter(theme, "theme");
    this.pageTheme = theme;
    this.pageUrl = pageUrl;
  }

  public final Theme pageTheme;
  public final String pageUrl;
}
