package app.content.viewmodel;

import api.sequencer.MenuFooter;
import api.sequencer.MenuSearchInput;

import app.theme.NavigationTheme;

import java.util.List;

public final class MenuItemsUpdater implements z4.l_2 {

    public MenuItemsUpdater(androidx.lifecycle.V_2 target, NavigationMenuViewModel navigationMenuViewModel) {
        this.target = target;
        this.viewModel = navigationMenuViewModel;

    }

    @Override
    public final Object invoke(Object object) {
        final List items = (List) object;
        final NavigationMenuViewModel source = viewModel;
        final NavigationTheme tabs = (NavigationTheme) source.tabsLiveData.d();
        final MenuSearchInput sections = (MenuSearchInput) source.sectionsLiveData.d();
        final MenuFooter footer = (MenuFooter) source.footersLiveData.d();
        // Rebuilds the whole list on each item change, reading the other three inputs at their
        // current values.
        final List<androidx.lifecycle.u0_2> menuItems = source.buildMenuItems(tabs, sections, items, footer);
        target.k(menuItems);
        return m4.m_2.a;
    }

    public final NavigationMenuViewModel viewModel;
    public final androidx.lifecycle.V_2 target;
}
