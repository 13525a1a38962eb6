package app.content.viewmodel;

import app.theme.Theme;

import androidx.lifecycle.MediatorLiveData;

import api.sequencer.MenuFooter;
import api.sequencer.MenuSearchInput;

import java.util.List;

public final class ReplaceListUpdater implements app.function.RowMapper {
    public final MediatorLiveData liveData;

    public final NavigationMenuViewModel source;

    public ReplaceListUpdater(MediatorLiveData liveData, NavigationMenuViewModel source) {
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
        this.liveData.setValue(
                viewModel.buildMenuItems(
                        (Theme) viewModel.tabsLiveData.getValue(),
                        searchInput,
                        (List) viewModel.itemsLiveData.getValue(),
                        (MenuFooter) viewModel.footersLiveData.getValue()
                )
        );
        return kotlin.Unit.INSTANCE;
    }
}
