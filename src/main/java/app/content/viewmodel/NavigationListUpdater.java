package app.content.viewmodel;

import api.sequencer.MenuFooter;
import api.sequencer.MenuSearchInput;

import app.theme.NavigationTheme;

import java.util.List;

public final class NavigationListUpdater implements z4.l_2 {

    public NavigationListUpdater(androidx.lifecycle.V_2 target, androidx.lifecycle.u0_2 source, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public final Object invoke(Object object) {
        // Kind 0 rebuilds the menu when the footer changes; any other kind picks the selected
        // section from a new list.
        switch (kind) {
            case 0: {
                NavigationMenuViewModel source = (NavigationMenuViewModel) this.source;
                MenuFooter menuFooter = (MenuFooter) object;
                // The other inputs are read as they stand now, so any of them may still be null
                // here.
                final List<androidx.lifecycle.u0_2> menuItems = source.buildMenuItems(
                        (NavigationTheme) source.tabsLiveData.d(),
                        (MenuSearchInput) source.sectionsLiveData.d(),
                        (List) source.itemsLiveData.d(),
                        menuFooter
                );
                target.k(menuItems);
                return m4.m_2.a;
            }
            default: {
                TabbedContentViewModel source = (TabbedContentViewModel) this.source;
                final List sections = (List) object;
                A4.m_2.b(sections);
                final Integer index = source.selectedIndex.d();
                // With no selected index the first section is used; the result may be null when
                // the index is out of range.
                final Object section = n4.m_2.x(sections, index != null ? index.intValue() : 0);
                target.k(section);
                return m4.m_2.a;
            }
        }
    }

    public final androidx.lifecycle.u0_2 source;
    public final androidx.lifecycle.V_2 target;
    public final int kind;
}
