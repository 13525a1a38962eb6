/*
 * Fills a navigation menu link row from its view model: click collection, title and subtitle text,
 * icon and its visibility, and theme-driven colors, text sizes and background shape. Apart from
 * the click collection, every value is read from the model once, at bind time.
 */
package app.content.viewmodel;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.lifecycle.ViewModel;
import app.content.viewbinding.FlowBindings;
import app.content.viewbinding.ViewBinder;
import app.databinding.NavigationMenuLinkViewModel2Binding;
import app.shape.ShapeBinder;
import app.theme.ShapeStyle;
import app.theme.Theme;
import app.ui.binding.ImageBindings;

public final class NavigationMenuLinkBinder implements ViewBinder {
  @Override
  public final void bind(CoroutineScope coroutineScope, ViewBinding binding, ViewModel viewModel) {
    NavigationMenuLinkViewModel2Binding view = (NavigationMenuLinkViewModel2Binding) binding;
    NavigationMenuLinkViewModel model = (NavigationMenuLinkViewModel) viewModel;

    ImageView imageView = view.icon;
    NavigationMenuLinkViewModel viewModel2 =  model;
    Intrinsics.checkNotNullParameter(model, "viewModel");
    // The click collector reads the model's lazy linkContent, so the link URL is parsed only on
    // the first click.
    FlowBindings.collectClicks(FlowBindings.clicks(view.rootView), coroutineScope, new NavigationMenuLinkCollector(viewModel2, null));

    // Set fixed text
    TextView titleTextView = view.titleView;
    titleTextView.setText(model.title);
    TextView subtitleTextView = view.subtitleView;
    String subtitle = model.subtitle;
    subtitleTextView.setText(subtitle);
    // Hide subtitle if no subtitle
    subtitleTextView.setVisibility(subtitle != null ? View.VISIBLE : View.GONE);
    // getIconUrl parses iconUrl again on each call and is called three times in bind. A URL the
    // parser rejects hides the icon and selects the shape used without an icon.
    imageView.setVisibility(model.getIconUrl() != null ? View.VISIBLE : View.GONE);
    imageView.setContentDescription(model.iconDescription);

    // Set icon
    ImageBindings.bindImageUri(imageView, model.getIconUrl(), 28);

    // Set colors
    Theme theme = model.menuTheme;
    int background = theme.backgroundColor;
    view.rootView.setBackgroundColor(background);
    int link = theme.accentColor;
    // Colors and state sets line up by index. The first state set, the single attribute 16842919,
    // maps to pressedAccentColor. The empty set matches any state, so accentColor is the fallback.
    // ColorStateList takes the first matching entry, so the empty set must stay last.
    int[] set = new int[]{theme.pressedAccentColor, link};
    int[][] stateSet = new int[][]{new int[]{16842919}, new int[0]};
    ColorStateList textColor = new ColorStateList(stateSet, set);
    titleTextView.setTextColor(textColor);
    // Theme text sizes are applied as raw pixels.
    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.titleTextSize);
    int textColor2 = theme.linkColor;
    subtitleTextView.setTextColor(textColor2);
    subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.subtitleTextSize);
    // The background shape depends on whether an icon is shown, so it stays consistent with the
    // icon's visibility above.
    ShapeStyle shapeStyle = model.getIconUrl() != null ? theme.shapeWithIcon : theme.shapeWithoutIcon;
    ShapeBinder.bind(view.background, shapeStyle);
  }

  public NavigationMenuLinkBinder() {}

  @Override
  public final Koin getKoin() { return GlobalContext.INSTANCE.get(); }
}
