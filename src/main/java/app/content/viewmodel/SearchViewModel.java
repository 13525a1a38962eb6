/*
 * Holds a search input, its theme and a listener, taking initialQuery from the input's
 * placeholder.
 */
package app.content.viewmodel;

import app.content.viewmodel.NavigationMenuViewModel.OpenLinkReference;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import api.sequencer.MenuSearchInput;
import app.theme.Theme;

public final class SearchViewModel extends ViewModel {

  public final MenuSearchInput searchInput;
  public final Theme searchTheme;
  public final String initialQuery;
  public final OpenLinkReference searchListener;

  public SearchViewModel(MenuSearchInput searchInput, Theme theme, OpenLinkReference listener) {
    super();
    Intrinsics.checkNotNullParameter(searchInput, "searchInput");
    Intrinsics.checkNotNullParameter(theme, "theme");
    this.searchInput = searchInput;
    this.searchTheme = theme;
    this.searchListener = listener;
    String text = this.searchInput.placeholder;
    // A null placeholder becomes an empty string, so initialQuery is never null when
    // SearchViewBinder uses it as the hint.
    this.initialQuery = text == null ? "" : text;
  }
}
