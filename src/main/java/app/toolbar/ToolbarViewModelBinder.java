/*
 * Connects a ToolbarViewModel to a ToolbarBinding. Each view-model flow is handed, with the given
 * scope, to FlowBindings, together with a handler that updates one part of the toolbar. The insets
 * flow and the badge-visibility source use collectFlow; the other flows use collectLatest. The
 * theme flow has two consumers: a copy with nulls removed drives the colours, and the unfiltered
 * flow goes into the combined configuration. ToolbarConfiguration is the value that the four-way
 * combination produces for ToolbarMenuBinder.
 */
package app.toolbar;

import kotlinx.coroutines.CoroutineScope;
import app.ui.binding.ViewInsets;
import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

import app.content.viewbinding.FlowBindings;
import app.content.viewbinding.ViewBinder;
import app.databinding.ToolbarBinding;
import app.theme.TopNavigationBarTheme;

import java.util.List;

import androidx.viewbinding.ViewBinding;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class ToolbarViewModelBinder implements ViewBinder {
    @Override
    public void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        // These casts tie the binder to ToolbarBinding and ToolbarViewModel; any other type throws
        // ClassCastException before the null checks run.
        ToolbarBinding toolbarBinding = (ToolbarBinding) viewBinding;
        ToolbarViewModel toolbarViewModel = (ToolbarViewModel) viewModel;

        // A null argument passes the casts and fails here with Kotlin's parameter exception.
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(toolbarBinding, "binding");
        Intrinsics.checkNotNullParameter(toolbarViewModel, "viewModel");

        // Handlers are built with a null continuation and act as templates that create copies for
        // each emitted value.
        FlowBindings.collectFlow(ViewInsets.insets(toolbarBinding.toolbar), coroutineScope, new ToolbarPaddingCoroutine(toolbarBinding, null));
        FlowBindings.collectLatestFlow(toolbarViewModel.expandedState, coroutineScope, new ToolbarVisibilityCoroutine(toolbarBinding, null));
        FlowBindings.collectLatestFlow(toolbarViewModel.displayTitle, coroutineScope, new ToolbarTitleCoroutine(toolbarBinding, null));

        Flow<TopNavigationBarTheme> themeFlow = toolbarViewModel.titleSource;
        ToolbarColorCoroutine colorCoroutine = new ToolbarColorCoroutine(toolbarBinding, null);
        Intrinsics.checkNotNullParameter(themeFlow, "<this>");
        // Null themes are dropped before the flow is collected.
        FlowBindings.collectLatestFlow(FlowKt.filterNotNull(themeFlow), coroutineScope, colorCoroutine);

        Flow<ActionSource> navigationActionFlow = toolbarViewModel.navigationAction;
        // Passing themeFlow itself, not the filtered copy, lets a null theme reach
        // ToolbarConfiguration.
        Flow<List<MenuItemViewModel>> imageUrlState = toolbarViewModel.itemsState;
        ToolbarViewModel.NavigationVisibleFlow hasNavigation = toolbarViewModel.hasNavigation;
        ToolbarConfigurationCoroutine coroutine = new ToolbarConfigurationCoroutine(5, null);
        // The four flows are combined into one ToolbarConfiguration. Changing the order requires
        // changing the argument order in ToolbarConfigurationCoroutine.process.
        // collectLatest cancels a menu rebuild that is still running when a newer configuration
        // arrives.
        FlowBindings.collectLatestFlow(FlowKt.combine(navigationActionFlow, imageUrlState, themeFlow, hasNavigation, coroutine), coroutineScope, new ToolbarMenuBinder(toolbarBinding, null));

        FlowBindings.collectLatestFlow(toolbarViewModel.imageUrl, coroutineScope, new ToolbarImageBinder(toolbarBinding, null));
        // Launched straight into the scope with default start rather than through FlowBindings;
        // the view model, scope and binding are handed to ToolbarBindCoroutine.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ToolbarBindCoroutine(toolbarViewModel, coroutineScope, toolbarBinding).run(cont));
        FlowBindings.collectFlow(toolbarViewModel.hasNavigationSource, coroutineScope, new ToolbarBadgeVisibilityBinder(toolbarBinding, null));
    }

    /**
     * Immutable snapshot of one combined toolbar state. navigationAction and topNavigationBarTheme
     * may be null, but the menu list may not.
     */
    public static final class ToolbarConfiguration {
        public final ActionSource navigationAction;
        public final List<MenuItemViewModel> menuItemViewModels;
        public final TopNavigationBarTheme topNavigationBarTheme;
        public final boolean showNavigationButton;

        public ToolbarConfiguration(ActionSource actionSource, List<MenuItemViewModel> menuItems, TopNavigationBarTheme topNavigationBarTheme, boolean showNavigationButton) {
            Intrinsics.checkNotNullParameter(menuItems, "menuItemViewModels");
            this.navigationAction = actionSource;
            this.menuItemViewModels = menuItems;
            this.topNavigationBarTheme = topNavigationBarTheme;
            this.showNavigationButton = showNavigationButton;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ToolbarConfiguration other)) {
                return false;
            }

            // areEqual treats two nulls as equal and otherwise uses equals, so two configurations
            // without a navigation action match on this field.
            if (!Intrinsics.areEqual(this.navigationAction, other.navigationAction)) {
                return false;
            }
            // Lists compare element by element, so a distinct but equal list counts as the same.
            if (!Intrinsics.areEqual(this.menuItemViewModels, other.menuItemViewModels)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.topNavigationBarTheme, other.topNavigationBarTheme)) {
                return false;
            }

            return this.showNavigationButton == other.showNavigationButton;
        }

        @Override
        public int hashCode() {
            ActionSource actionSource = this.navigationAction;
            // Fields are folded in declaration order with multiplier 31, and each null counts as
            // 0. For a null action, empty list, null theme and false flag: (1 + 0*31)*31 = 31,
            // then 1237 + (31 + 0)*31 = 2198.
            int result = (this.menuItemViewModels.hashCode() + (actionSource == null ? 0 : actionSource.hashCode()) * 31) * 31;
            TopNavigationBarTheme theme = this.topNavigationBarTheme;
            int hash = Boolean.hashCode(this.showNavigationButton) + ((result + (theme != null ? theme.hashCode() : 0)) * 31);

            return hash;
        }

        @Override
        public String toString() {
            return "ToolbarConfiguration(navigationAction=" + this.navigationAction + ", menuItemViewModels=" + this.menuItemViewModels + ", topNavigationBarTheme=" + this.topNavigationBarTheme + ", showNavigationButton=" + this.showNavigationButton + ")";
        }
    }

    @Override
    public Koin getKoin() {
        // Reads the global Koin instance, so a Koin application must be started before this is
        // called, or the lookup throws.
        return GlobalContext.INSTANCE.get();
    }
}
