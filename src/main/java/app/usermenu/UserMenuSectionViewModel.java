/*
 * Flattens a user menu response into the ordered list of row view models the menu shows. Each menu
 * section gives an optional heading row followed by one link row per link. An optional close row
 * comes after the sections, and the optional trailing view model comes last. Each link row gets a
 * UserMenuItemCallback that closes the menu through closeCallback and then passes its link to
 * linkHandler, and all heading and link rows share the single style given to the constructor.
 */
package app.usermenu;

import app.action.CloseMenuAction;

import api.sequencer.MenuLink;
import api.sequencer.MenuSection;
import api.sequencer.UserMenuApiResponse;

import kotlin.jvm.functions.Function1;

import app.resources.ResourceProvider;
import app.resources.StringResources;
import app.style.MenuStyle;
import java.util.Collection;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UserMenuSectionViewModel extends ViewModel {
    public final ViewModel parent; // Nullable

    public final UserMenuApiResponse userMenu;

    /**
     * Built once in the constructor, in display order: headings and links per section, then the
     * close row, then the parent row.
     */
    public final List sections;

    public final Function1 linkHandler;
    public final CloseMenuAction closeCallback;

    public final ResourceProvider resourceProvider;

    public final boolean showClose;
    public final String title;

    public final MenuStyle style; // Nullable

    public UserMenuSectionViewModel(ResourceProvider resourceProvider, UserMenuApiResponse userMenu, MenuStyle menuStyle, boolean showClose, Function1 linkHandler, CloseMenuAction closeCallback, ViewModel trailingViewModel) {
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(userMenu, "userMenu");

        this.resourceProvider = resourceProvider;
        this.userMenu = userMenu;

        this.style = menuStyle;

        this.showClose = showClose;
        this.linkHandler = linkHandler;

        this.closeCallback = closeCallback;
        this.parent = trailingViewModel;

        this.title = userMenu.title;

        Iterable menuSections = (Iterable)userMenu.menuSections;

        ArrayList items = new ArrayList();

        Iterator iterator = menuSections.iterator();

        while (iterator.hasNext()) {

            MenuSection section = (MenuSection)iterator.next();

            MenuStyle style = this.style;
            // A null, empty or whitespace-only heading gives no heading row for the section.
            String title = section.heading != null && !StringsKt.isBlank(section.heading) ? section.heading : null;
            UserMenuSectionHeadingViewModel headingViewModel;
            if (title != null) {
                headingViewModel = new UserMenuSectionHeadingViewModel(title, style);
            } else {
                headingViewModel = null;
            }

            List links = headingViewModel != null ? CollectionsKt.listOf(headingViewModel) : EmptyList.INSTANCE;

            Iterable menuLinks = (Iterable)section.links;
            // Sized to the link count when the links are a Collection, and to 10 otherwise.
            ArrayList linkViewModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(menuLinks, 10));

            Iterator linkIterator = menuLinks.iterator();

            int index = 0;
            while (linkIterator.hasNext()) {

                Object item = linkIterator.next();
                int nextIndex = index + 1;
                // index only goes negative after more than Int.MAX_VALUE links, in which case
                // throwIndexOverflow throws instead of numbering on with negative values.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                MenuLink menuLink = (MenuLink)item;

                boolean firstWithoutHeading = false;

                // Only the first link of a section can get the flag, and only when the section has
                // no usable heading. For example, a section headed by spaces with three links
                // marks link 0 visible and links 1 and 2 not, while a section headed Account marks
                // none.
                if (index == 0) {
                    String str = section.heading;
                    if (str != null) {
                        if (StringsKt.isBlank(str)) {
                            firstWithoutHeading = true;
                        }
                    } else {
                        firstWithoutHeading = true;
                    }
                }

                boolean visible = firstWithoutHeading;

                // The callback keeps this view model and the link, so at click time it reads
                // closeCallback and linkHandler from the fields set above.
                UserMenuSectionLinkViewModel linkViewModel = new UserMenuSectionLinkViewModel(menuLink, style, visible, new UserMenuItemCallback(0, this, menuLink));
                linkViewModels.add(linkViewModel);

                index = nextIndex;
            }

            // The heading row, if any, goes before the section's links, so a section with a
            // heading and two links adds three rows.
            CollectionsKt.addAll(items, CollectionsKt.plus((Collection) links, (Iterable) linkViewModels));
        }

        String closeLabel;

        List allItems = items;
        if (this.showClose) {
            closeLabel = this.userMenu.closeLabel;
            // A response without a closeLabel falls back to the close_menu string resource.
            if (closeLabel == null) {
                closeLabel = this.resourceProvider.getString(StringResources.close_menu);
            }

            // The close row's onClick is closeCallback itself, so clicking that row runs the same
            // close action the link callbacks run first.
            allItems = CollectionsKt.plus((Collection) allItems, new CloseUserMenuViewModel(closeLabel, this.closeCallback));
        }

        ViewModel parentViewModel = this.parent;
        List parent = parentViewModel != null ? CollectionsKt.listOf(parentViewModel) : EmptyList.INSTANCE;
        // The trailing view model always goes last, after the close row. For example, one section
        // with a heading and two links, with showClose true and a parent, gives five rows:
        // heading, link, link, close, parent.
        sections = CollectionsKt.plus((Collection) allItems, (Iterable)parent);
    }
}
