package app.toolbar;

import K4.D_2;
import K4.H_2;
import K4.b0_2;

import N4.M_2;
import N4.T_2;
import N4.U_2;
import N4.f_2;
import N4.n0_2;

import androidx.lifecycle.u0_2;

import app.binder.FlowBindings;
import app.binder.ViewBinder;
import app.databinding.ToolbarBinding;
import app.theme.TopNavigationBarTheme;

import java.util.List;

/**
 * Connects the toolbar view model flows to the views of the binding. Each view property has its
 * own collector tied to coroutineScope.
 */
public final class ToolbarViewModelBinder implements ViewBinder {
    @Override
    public void bind(D_2 coroutineScope, D0.a_2 viewBinding, u0_2 viewModel) {
        ToolbarBinding toolbarBinding = (ToolbarBinding) viewBinding;
        ToolbarViewModel toolbarViewModel = (ToolbarViewModel) viewModel;

        A4.m_2.e(coroutineScope, "coroutineScope");
        A4.m_2.e(toolbarBinding, "binding");
        A4.m_2.e(toolbarViewModel, "viewModel");

        // Padding follows the window insets of the toolbar.
        FlowBindings.collectFlow(H_2.o(toolbarBinding.toolbar), coroutineScope, new ToolbarPaddingCoroutine(toolbarBinding, null));
        FlowBindings.collectLatestFlow(toolbarViewModel.expandedState, coroutineScope, new ToolbarVisibilityCoroutine(toolbarBinding, null));
        FlowBindings.collectLatestFlow(toolbarViewModel.imageUrl, coroutineScope, new ToolbarTitleCoroutine(toolbarBinding, null));

        f_2<TopNavigationBarTheme> themeFlow = toolbarViewModel.titleSource;
        ToolbarColorCoroutine colorCoroutine = new ToolbarColorCoroutine(toolbarBinding, null);
        A4.m_2.e(themeFlow, "<this>");
        // The theme flow is wrapped in M_2 before it is collected.
        FlowBindings.collectLatestFlow(new M_2(themeFlow, 0), coroutineScope, colorCoroutine);

        U_2 navigationActionFlow = toolbarViewModel.navigationAction;
        n0_2 imageUrlState = toolbarViewModel.imageUrlState;
        ToolbarViewModel.ShowNavigationButtonFlow hasNavigation = toolbarViewModel.hasNavigation;
        ToolbarConfigurationCoroutine coroutine = new ToolbarConfigurationCoroutine(5, null);
        // The four flows are combined into one ToolbarConfiguration. Changing the order requires
        // changing the argument order in ToolbarConfigurationCoroutine.process.
        f_2[] flowArr = {navigationActionFlow, imageUrlState, themeFlow, hasNavigation};
        // collectLatest cancels a menu rebuild that is still running when a newer configuration
        // arrives.
        FlowBindings.collectLatestFlow(new T_2(flowArr, coroutine), coroutineScope, new ToolbarMenuBinder(toolbarBinding, null));

        FlowBindings.collectLatestFlow(toolbarViewModel.displayTitle, coroutineScope, new ToolbarImageBinder(toolbarBinding, null));
        // The bind coroutine is launched with default context and start, as selected by mask 3.
        b0_2.b(coroutineScope, null, null, new ToolbarBindCoroutine(toolbarViewModel, coroutineScope, toolbarBinding, null), 3);
        FlowBindings.collectFlow(toolbarViewModel.hasNavigationSource, coroutineScope, new ToolbarBadgeVisibilityBinder(toolbarBinding, null));
    }

    /**
     * Value object for the toolbar state. Equality is by field, so identical repeated emissions
     * can be recognized.
     */
    public static final class ToolbarConfiguration {
        public final ActionSource navigationAction;
        public final List<MenuItemViewModel> menuItemViewModels;
        public final TopNavigationBarTheme topNavigationBarTheme;
        public final boolean showNavigationButton;

        public ToolbarConfiguration(ActionSource actionSource, List<MenuItemViewModel> menuItems, TopNavigationBarTheme topNavigationBarTheme, boolean showNavigationButton) {
            A4.m_2.e(menuItems, "menuItemViewModels");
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

            if (!A4.m_2.a(this.navigationAction, other.navigationAction)) {
                return false;
            }
            if (!A4.m_2.a(this.menuItemViewModels, other.menuItemViewModels)) {
                return false;
            }
            if (!A4.m_2.a(this.topNavigationBarTheme, other.topNavigationBarTheme)) {
                return false;
            }

            return this.showNavigationButton == other.showNavigationButton;
        }

        @Override
        public int hashCode() {
            ActionSource actionSource = this.navigationAction;
            // Hash uses the standard multiply-by-31 chain. A null action or theme contributes 0.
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
    public G6.a_2 getKoinContext() {
        return H6.a_2.a_3.a();
    }
}
