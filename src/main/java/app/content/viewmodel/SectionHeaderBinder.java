package app.content.viewmodel;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import binder.ViewBinder;
import databinding.SectionHeaderBinding;

public final class SectionHeaderBinder implements ViewBinder {
    @Override
    public final void bind(coroutines.CoroutineScope coroutineScope, viewbinding.ViewBinding viewBinding, ViewModel lifecycleModel) {
        ThemedPageViewModel viewModel;
        SectionHeaderBinding binding;
        binding = (SectionHeaderBinding) viewBinding;
        viewModel = (ThemedPageViewModel) lifecycleModel;
        intrinsics.Checks.checkNotNullParameter(coroutineScope, "coroutineScope");
        intrinsics.Checks.checkNotNullParameter(binding, "binding");
        intrinsics.Checks.checkNotNullParameter(viewModel, "viewModel");
        final TextView titleView = binding.sectionHeaderTitle;
        final String pageUrl = viewModel.pageUrl;
        titleView.setText(pageUrl);
        final theme.HeaderStyle pageTheme = viewModel.pageTheme;
        binding.sectionHeaderContainer.setBackgroundColor(pageTheme.backgroundColor);
        final View spacerView = binding.sectionHeaderSpacer;
        intrinsics.Checks.checkNotNullExpressionValue(spacerView, "sectionHeaderSpacer");
        final theme.Spacing spacing = pageTheme.spacing;
        // Spacer minimum height and title top padding both use unit * 3, e.g. unit 8 gives 24 px.
        spacerView.setMinimumHeight(spacing.unit * 3);
        titleView.setTextColor(pageTheme.textColor);
        titleView.setPadding(spacing.left, spacing.unit * 3, spacing.right, spacing.bottom);
        // 8 and 0 are View.GONE and View.VISIBLE, so exactly one of spacer and title shows: the
        // title when pageUrl is non-empty, the spacer when it is null or empty.
        spacerView.setVisibility((pageUrl != null && pageUrl.length() != 0) ? 8 : 0);
        titleView.setVisibility((pageUrl != null && pageUrl.length() != 0) ? 0 : 8);
    }

    @Override
    public final dispatch.Dispatcher getDispatcher() {
        final dispatch.Dispatcher instance;
        instance = dispatchers.Dispatchers.Main.get();
        return instance;
    }
}
