package app.content.viewmodel;

import api.sequencer.MenuFooter;
import api.sequencer.MenuSearchInput;

import java.util.List;

public final class ReplaceListUpdater implements app.function.RowMapper {
    public final androidx.lifecycle.V_2 liveData;

    public final NavigationMenuViewModel source;

    public ReplaceListUpdater(androidx.lifecycle.V_2 liveData, NavigationMenuViewModel source) {
        this.liveData = liveData;
        this.source = source;
    }

    @Override
    public final Object invoke(Object input) {
        final NavigationMenuViewModel viewModel;
        final MenuSearchInput searchInput;
        viewModel = this.source;
        searchInput = (MenuSearchInput) input;
        // Rebuilds the menu from the new search input plus the tabs, items and footers the view
        // model currently holds, then posts it to liveData.
        this.liveData.k(
                viewModel.buildMenuItems(
                        (theme.HeaderStyle) viewModel.tabsLiveData.d(),
                        searchInput,
                        (List) viewModel.itemsLiveData.d(),
                        (MenuFooter) viewModel.footersLiveData.d()
                )
        );
        return core.Unit.INSTANCE;
    }
}
