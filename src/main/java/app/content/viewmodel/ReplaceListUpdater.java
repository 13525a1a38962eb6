/*
 * A callback that, given a new MenuSearchInput, rebuilds the navigation menu list and pushes it
 * into a MediatorLiveData. It pairs the incoming search input with the current values of the view
 * model's tabs, items and footers live data, so each search change recomputes the list from all
 * four inputs.
 */
package app.content.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import app.theme.Theme;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import api.sequencer.MenuFooter;
import api.sequencer.MenuSearchInput;

import java.util.List;

public final class ReplaceListUpdater implements Function1 {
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
        // The other three sources are read at call time, and any not yet set reach buildMenuItems
        // as null; setValue requires the main thread.
        this.liveData.setValue(
                viewModel.buildMenuItems(
                        (Theme) viewModel.tabsLiveData.getValue(),
                        searchInput,
                        (List) viewModel.itemsLiveData.getValue(),
                        (MenuFooter) viewModel.footersLiveData.getValue()
                )
        );
        return Unit.INSTANCE;
    }
}
