package app.content.viewmodel;

import androidx.lifecycle.ViewModel;
import app.theme.Theme;

/** Holds a page URL and its theme. */
public final class ThemedPageViewModel extends ViewModel {
  public ThemedPageViewModel(String pageUrl, Theme theme) {
    A4.m_2.e(theme, "theme");
    super();
    this.pageTheme = theme;
    // The pageUrl passes through i2.a_2.f before it is stored.
    this.pageUrl = (String) i2.a_2.f(pageUrl);
  }

  public final Theme pageTheme;
  public final String pageUrl;
}
