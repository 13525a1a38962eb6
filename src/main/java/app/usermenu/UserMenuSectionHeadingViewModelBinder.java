/*
 * Applies a UserMenuSectionHeadingViewModel to a HeadingBinding. When the view model carries a
 * MenuStyle, its colors, spacer height and text spacing are set on the spacer and text views. Both
 * views are then shown or hidden together, depending on whether the title is null. With a null
 * style, styling is skipped and the views keep their current look.
 */
package app.usermenu;

import kotlinx.coroutines.CoroutineScope;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import app.content.viewbinding.ViewBinder;
import app.databinding.HeadingBinding;
import app.style.MenuStyle;
import app.ui.TextViewBinding;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class UserMenuSectionHeadingViewModelBinder implements ViewBinder {

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        HeadingBinding headingBinding = (HeadingBinding)viewBinding;
        // The cast comes before the null checks, so a view model of another type fails with
        // ClassCastException first.
        UserMenuSectionHeadingViewModel userMenuSectionHeadingViewModel = (UserMenuSectionHeadingViewModel)viewModel;

        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(headingBinding, "binding");

        View userMenuSectionHeadingSpacer = headingBinding.userMenuSectionHeadingSpacer;
        TextView userMenuSectionHeadingText = headingBinding.userMenuSectionHeadingText;

        Intrinsics.checkNotNullParameter(userMenuSectionHeadingViewModel, "viewModel");

        String title = userMenuSectionHeadingViewModel.title;
        MenuStyle navMenuConfigMenuSectionHeaderStyle = userMenuSectionHeadingViewModel.style;

        if (navMenuConfigMenuSectionHeaderStyle != null) {
            // Spacer and text share the style's backgroundColor, and both the spacer's minimum
            // height and the text's spacing come from the same spacerHeight value.
            userMenuSectionHeadingSpacer.setBackgroundColor(navMenuConfigMenuSectionHeaderStyle.backgroundColor);
            userMenuSectionHeadingSpacer.setMinimumHeight(navMenuConfigMenuSectionHeaderStyle.spacerHeight.height);

            userMenuSectionHeadingText.setTextColor(navMenuConfigMenuSectionHeaderStyle.textColor);

            TextViewBinding.applySpacing(userMenuSectionHeadingText, navMenuConfigMenuSectionHeaderStyle.spacerHeight);

            userMenuSectionHeadingText.setBackgroundColor(navMenuConfigMenuSectionHeaderStyle.backgroundColor);

        }

        Intrinsics.checkNotNullExpressionValue(userMenuSectionHeadingSpacer, "userMenuSectionHeadingSpacer");
        // 0 and 8 are View.VISIBLE and View.GONE: a null title removes both spacer and text from
        // the layout, and a non-null one shows both. Because UserMenuSectionHeadingViewModel turns
        // blank titles into null, a title of only spaces hides the heading too.
        userMenuSectionHeadingSpacer.setVisibility(title != null ? 0 : 8);
        // A null title sets empty text, clearing whatever an earlier bind of the same view left
        // there.
        userMenuSectionHeadingText.setText(title);
        userMenuSectionHeadingText.setVisibility(title != null ? 0 : 8);
    }
}
