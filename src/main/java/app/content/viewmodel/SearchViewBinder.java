package app.content.viewmodel;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModel;
import app.content.binder.ViewBinder;
import app.databinding.SearchViewBinding;
import app.theme.Theme;
import app.ui.binding.SearchSubmitListener;
import h.f_2;

public final class SearchViewBinder implements ViewBinder {

  @Override
  public final void bind(K4.D_2 coroutineScope, D0.a_2 binding, ViewModel viewModel) {
    SearchViewBinding view = (SearchViewBinding) binding;
    final SearchViewModel model = (SearchViewModel) viewModel;

    SearchView searchView = view.searchView;

    // Set background color
    searchView.setBackgroundColor(model.searchTheme.backgroundColor);

    // Set search query hint
    searchView.setQueryHint(model.initialQuery);

    // Set text colors
    final Theme theme = model.searchTheme;
    int textColor = theme.textColor;
    float textSize = theme.titleTextSize;
    int hintColor = theme.hintColor;
    
    // Access search text view using ID from androidx.appcompat.widget.SearchView
    View searchSrcTextView = searchView.findViewById(f_2.search_src_text);
    // Assumes SearchView's internal text view exists; if it is absent, this throws.
    TextView searchQueryText = (TextView) searchSrcTextView;
    searchQueryText.setTextColor(textColor);
    searchQueryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    searchQueryText.setHintTextColor(hintColor);

    // Set icon colors
    int iconColor = theme.accentColor;
    View searchPlate = searchView.findViewById(v2.f_2.search_edit_frame);
    // The magnifier icon is optional, so a missing frame or icon leaves it untinted.
    ImageView searchMagIcon = (searchPlate != null) ? (ImageView) searchPlate.findViewById(v2.f_2.search_mag_icon) : null;
    if (searchMagIcon != null) searchMagIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
    ImageView closeIcon = (ImageView) searchView.findViewById(f_2.search_close_btn);
    // The close button and its drawable are not null-checked, unlike the magnifier icon.
    Drawable drawable = closeIcon.getDrawable();
    // MULTIPLY blends the accent color with the drawable's existing pixels instead of replacing
    // them as SRC_ATOP does above.
    drawable.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.MULTIPLY));
    R1.t_2 collector = new R1.t_2(model);
    searchView.setOnQueryTextListener(new SearchSubmitListener(collector));
  }

  @Override
  public final G6.a_2 c() { return H6.a_2.a_3.a(); }
}
