/*
 * Observer callback whose behavior is picked by kind. Kind 0 rebuilds the navigation menu list
 * when the footer changes. Any other kind picks the currently selected section of a tabbed view
 * model. The source field is cast to the type that matches the kind, so pairing a kind with the
 * wrong view model fails with a ClassCastException.
 */
package app.content.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import api.sequencer.MenuFooter;
import api.sequencer.MenuSearchInput;

import app.theme.Theme;

import java.util.List;

public final class NavigationListUpdater implements Function1 {

    public NavigationListUpdater(MediatorLiveData target, ViewModel source, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public final Object invoke(Object object) {
        switch (kind) {
            case 0: {
                NavigationMenuViewModel source = (NavigationMenuViewModel) this.source;
                MenuFooter menuFooter = (MenuFooter) object;
                final List<ViewModel> menuItems = source.buildMenuItems(
                        (Theme) source.tabsLiveData.getValue(),
                        (MenuSearchInput) source.sectionsLiveData.getValue(),
                        (List) source.itemsLiveData.getValue(),
                        menuFooter
                );
                target.setValue(menuItems);
                return Unit.INSTANCE;
            }
            default: {
                TabbedContentViewModel source = (TabbedContentViewModel) this.source;
                final List sections = (List) object;
                Intrinsics.checkNotNull(sections);
                final Integer index = source.selectedIndex.getValue();
                // A missing index falls back to 0, and an out-of-range index gives null instead of
                // throwing. With three sections, index 1 gives the second section and index 5
                // gives null.
                final Object section = CollectionsKt.getOrNull(sections, index != null ? index.intValue() : 0);
                target.setValue(section);
                return Unit.INSTANCE;
            }
        }
    }

    public final ViewModel source;
    public final MediatorLiveData target;
    public final int kind;
}
