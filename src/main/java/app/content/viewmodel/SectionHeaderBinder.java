/*
 * Binds a section header row to a ThemedPageViewModel. The page URL becomes the title text, and
 * the page theme supplies the background, the text color and the spacing. When the URL is null or
 * empty, the title is removed and a spacer takes its place, so the header keeps its vertical space
 * without showing an empty title.
 */
package app.content.viewmodel;

import org.koin.core.context.GlobalContext;

import org.koin.core.Koin;

import androidx.viewbinding.ViewBinding;

import kotlinx.coroutines.CoroutineScope;

import app.theme.Spacing;

import app.theme.Theme;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import app.content.viewbinding.ViewBinder;
import app.databinding.NavigationMenuSectionHeaderViewModel2Binding;

public final class SectionHeaderBinder implements ViewBinder {
    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel lifecycleModel) {
        ThemedPageViewModel viewModel;
        NavigationMenuSectionHeaderViewModel2Binding binding;
        binding = (NavigationMenuSectionHeaderViewModel2Binding) viewBinding;
        viewModel = (ThemedPageViewModel) lifecycleModel;
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        final TextView titleView = binding.sectionHeaderTitle;
        final String pageUrl = viewModel.pageUrl;
        titleView.setText(pageUrl);
        final Theme pageTheme = viewModel.pageTheme;
        binding.sectionHeaderContainer.setBackgroundColor(pageTheme.backgroundColor);
        final View spacerView = binding.sectionHeaderSpacer;
        Intrinsics.checkNotNullExpressionValue(spacerView, "sectionHeaderSpacer");
        final Spacing spacing = pageTheme.spacing;
        // The spacer's minimum height and the title's top padding both use three spacing units;
        // with a unit of 4 both are 12.
        spacerView.setMinimumHeight(spacing.unit * 3);
        titleView.setTextColor(pageTheme.textColor);
        titleView.setPadding(spacing.left, spacing.unit * 3, spacing.right, spacing.bottom);
        // 8 is View.GONE and 0 is View.VISIBLE, so exactly one of spacer and title is shown; an
        // empty URL shows the spacer and removes the title.
        spacerView.setVisibility((pageUrl != null && pageUrl.length() != 0) ? 8 : 0);
        titleView.setVisibility((pageUrl != null && pageUrl.length() != 0) ? 0 : 8);
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
