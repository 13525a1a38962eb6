/*
 * Observer callback that rebuilds the whole menu item list when the link sections change. It reads
 * the current tabs theme, search input and footer from the view model and publishes the result to
 * the target mediator.
 */
package app.content.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import api.sequencer.MenuFooter;
import api.sequencer.MenuSearchInput;

import app.theme.Theme;

import java.util.List;

public final class MenuItemsUpdater implements Function1 {

    public MenuItemsUpdater(MediatorLiveData target, NavigationMenuViewModel navigationMenuViewModel) {
        this.target = target;
        this.viewModel = navigationMenuViewModel;

    }

    @Override
    public final Object invoke(Object object) {
        final List items = (List) object;
        final NavigationMenuViewModel source = viewModel;
        // Any of these three inputs may still be null; buildMenuItems turns a null theme into an
        // empty menu and skips the other null parts.
        final Theme tabs = (Theme) source.tabsLiveData.getValue();
        final MenuSearchInput sections = (MenuSearchInput) source.sectionsLiveData.getValue();
        final MenuFooter footer = (MenuFooter) source.footersLiveData.getValue();
        final List<ViewModel> menuItems = source.buildMenuItems(tabs, sections, items, footer);
        target.setValue(menuItems);
        return Unit.INSTANCE;
    }

    public final NavigationMenuViewModel viewModel;
    public final MediatorLiveData target;
}
