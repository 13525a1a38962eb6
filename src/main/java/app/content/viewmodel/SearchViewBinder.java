/*
 * Styles the SearchView of a menu section heading from a SearchViewModel's theme and attaches a
 * SearchSubmitListener built on the model. The inner query text, magnifier and close views are
 * found through appcompat SearchView ids, so this code relies on that widget's internal layout.
 */
package app.content.viewmodel;

import androidx.viewbinding.ViewBinding;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModel;
import app.content.viewbinding.ViewBinder;
import app.databinding.NavigationMenuSectionHeadingViewModel2Binding;
import app.theme.Theme;
import app.ui.binding.SearchSubmitListener;
import androidx.appcompat.R;

public final class SearchViewBinder implements ViewBinder {

  @Override
  public final void bind(CoroutineScope coroutineScope, ViewBinding binding, ViewModel viewModel) {
    NavigationMenuSectionHeadingViewModel2Binding view = (NavigationMenuSectionHeadingViewModel2Binding) binding;
    final SearchViewModel model = (SearchViewModel) viewModel;

    // The hint below comes from initialQuery, which is the placeholder or an empty string. The
    // query text itself is not set, so the field starts empty.
    SearchView searchView = view.searchView;

    // Set background color
    searchView.setBackgroundColor(model.searchTheme.backgroundColor);

    // Set search query hint
    searchView.setQueryHint(model.initialQuery);

    // Set text colors
    final Theme theme = model.searchTheme;
    int textColor = theme.textColor;
    // The title size is applied to the query text as raw pixels.
    float textSize = theme.titleTextSize;
    int hintColor = theme.hintColor;
    
    // Access search text view using ID from androidx.appcompat.widget.SearchView
    View searchSrcTextView = searchView.findViewById(R.id.search_src_text);
    // The view found by search_src_text is cast directly to TextView.
    TextView searchQueryText = (TextView) searchSrcTextView;
    searchQueryText.setTextColor(textColor);
    searchQueryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    searchQueryText.setHintTextColor(hintColor);

    // Set icon colors
    int iconColor = theme.accentColor;
    View searchPlate = searchView.findViewById(R.id.search_edit_frame);
    // The magnifier is searched for only inside the edit frame, and tinting is skipped when either
    // view is absent.
    ImageView searchMagIcon = (searchPlate != null) ? (ImageView) searchPlate.findViewById(R.id.search_mag_icon) : null;
    if (searchMagIcon != null) searchMagIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
    ImageView closeIcon = (ImageView) searchView.findViewById(R.id.search_close_btn);
    Drawable drawable = closeIcon.getDrawable();
    // The close icon is tinted by multiplying its drawable, whereas the magnifier is painted over
    // with SRC_ATOP. Both use accentColor.
    drawable.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.MULTIPLY));
    SearchViewModel collector = model;
    // Query text events go to SearchSubmitListener, which receives the whole model.
    searchView.setOnQueryTextListener(new SearchSubmitListener(collector));
  }

  @Override
  public final Koin getKoin() { return GlobalContext.INSTANCE.get(); }
}
