/*
 * Applies a UserMenuSectionLinkViewModel to a LinkBinding. An optional MenuStyle sets backgrounds,
 * text spacing, title colors and text sizes. Then the heading space, icon and subtitle are shown
 * or hidden, and clicks on the link container are handed to FlowBindings.collectIn with a
 * UserMenuSectionLinkBindJob. Finally the icon image, title and subtitle are filled in. Without a
 * style, the views keep their existing styling, while text, visibility, image and click wiring are
 * still applied.
 */
package app.usermenu;

import kotlinx.coroutines.CoroutineScope;

import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import app.content.viewbinding.FlowBindings;
import app.content.viewbinding.ViewBinder;
import app.databinding.LinkBinding;
import app.ui.binding.ImageBindings;
import app.style.MenuStyle;
import app.ui.TextViewBinding;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class UserMenuSectionLinkViewModelBinder implements ViewBinder {

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        LinkBinding toolbarLinkBinding = (LinkBinding)viewBinding;
        UserMenuSectionLinkViewModel userMenuSectionLinkViewModel = (UserMenuSectionLinkViewModel)viewModel;

        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(toolbarLinkBinding, "binding");

        TextView subtitle = toolbarLinkBinding.navmenuItemSubtitle;
        TextView title = toolbarLinkBinding.navmenuItemTitle;
        View userMenuSectionLinkContainer = toolbarLinkBinding.userMenuSectionLinkContainer;
        View userMenuSectionLinkHeadingSpace = toolbarLinkBinding.userMenuSectionLinkHeadingSpace;

        Intrinsics.checkNotNullParameter(userMenuSectionLinkViewModel, "viewModel");

        String subtitleText = userMenuSectionLinkViewModel.subtitle;
        String icon = userMenuSectionLinkViewModel.icon;

        MenuStyle navMenuConfigLinkStyle = userMenuSectionLinkViewModel.style;
        if (navMenuConfigLinkStyle != null) {
            userMenuSectionLinkHeadingSpace.setBackgroundColor(navMenuConfigLinkStyle.backgroundColor);
            userMenuSectionLinkContainer.setBackgroundColor(navMenuConfigLinkStyle.linkBackgroundColor);

            // The spacing is chosen by whether the view model has an icon URL: iconTextSpacing
            // with one, textSpacing without.
            TextViewBinding.applySpacing(toolbarLinkBinding.navMenuTextContainer, icon != null ? navMenuConfigLinkStyle.iconTextSpacing : navMenuConfigLinkStyle.textSpacing);

            int selectedColor = navMenuConfigLinkStyle.selectedColor;

            int[] colors = new int[] { navMenuConfigLinkStyle.pressedColor, selectedColor };
            // ColorStateList takes the first state spec that matches, and the empty spec matches
            // every state, so it must come last: a pressed title gets pressedColor and every other
            // state gets selectedColor.
            int[][] states = new int[][] { new int[] { android.R.attr.state_pressed }, new int[0] };

            title.setTextColor(new ColorStateList(states, colors));

            // Sizes are given in raw pixels, so the style's titleSize and subtitleSize are applied
            // without density scaling.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, navMenuConfigLinkStyle.titleSize);

            subtitle.setTextColor(navMenuConfigLinkStyle.subtitleColor);
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, navMenuConfigLinkStyle.subtitleSize);
        }

        // Only the first link of a section without a heading has visible set, so only that row
        // shows its heading space; 0 and 8 are View.VISIBLE and View.GONE.
        userMenuSectionLinkHeadingSpace.setVisibility(userMenuSectionLinkViewModel.visible ? 0 : 8);

        FlowBindings.collectIn(FlowBindings.clicks(userMenuSectionLinkContainer), coroutineScope, new UserMenuSectionLinkBindJob(userMenuSectionLinkViewModel, null));

        ImageView userMenuSectionLinkIcon = toolbarLinkBinding.userMenuSectionLinkIcon;

        userMenuSectionLinkIcon.setVisibility(icon != null ? View.VISIBLE : View.GONE);
        userMenuSectionLinkIcon.setContentDescription(userMenuSectionLinkViewModel.contentDescription);

        // The image is bound even when icon is null; by this point the icon view has already been
        // hidden in that case.
        ImageBindings.bindImageUri(userMenuSectionLinkIcon, icon, 28);

        title.setText(userMenuSectionLinkViewModel.title);
        subtitle.setText(subtitleText);
        // A null subtitle clears the text and removes the subtitle from the layout.
        subtitle.setVisibility(subtitleText != null ? View.VISIBLE : View.GONE);
    }
}
