/*
 * Value type for one toolbar entry, with null checks and equality written in the Kotlin style.
 * icon and command must be non-null; title and badge may be null.
 */
package app.toolbar;

import app.bottomnav.BadgeConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * One toolbar menu entry: its title, its icon (a drawable, or a remote image with the drawable as
 * placeholder), its badge and the command run on a click.
 */
public final class MenuItemViewModel {
    public final String title;
    public final Icon icon;
    public final BadgeConfiguration badge;
    public final Function0<Unit> command;

    public MenuItemViewModel(String title, Icon icon, BadgeConfiguration badge, Function0<Unit> command) {
        // A null icon or command fails here, at construction, so hashCode and later callers can
        // use both without null checks.
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(command, "command");
        this.title = title;
        this.icon = icon;
        this.badge = badge;
        this.command = command;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MenuItemViewModel)) {
            return false;
        }
        MenuItemViewModel item = (MenuItemViewModel) other;
        // command is compared with equals, and a lambda keeps identity equality. So two items
        // built with separate lambda instances are unequal, even if the lambdas do the same thing.
        return Intrinsics.areEqual(title, item.title) && Intrinsics.areEqual(icon, item.icon)
                && Intrinsics.areEqual(badge, item.badge) && Intrinsics.areEqual(command, item.command);
    }

    @Override
    public int hashCode() {
        // Combines fields by 31 as a Kotlin data class does, counting a null title or badge as 0.
        // For example, a null title, icon hash 5, null badge and command hash 7 give
        // ((0*31+5)*31+0)*31+7 = 4812.
        int result = title == null ? 0 : title.hashCode();
        result = result * 31 + icon.hashCode();
        result = result * 31 + (badge == null ? 0 : badge.hashCode());
        return result * 31 + command.hashCode();
    }

    @Override
    public String toString() {
        return "MenuItemViewModel(title=" + title + ", icon=" + icon + ", badge=" + badge + ", command=" + command + ")";
    }

    /**
     * placeholderRes is shown alone when imageUrl is null, and while the remote image loads.
     */
    public static final class Icon {
        public final int placeholderRes;
        public final String imageUrl;

        public Icon(int placeholderRes, String imageUrl) {
            this.placeholderRes = placeholderRes;
            this.imageUrl = imageUrl;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Icon)) {
                return false;
            }
            Icon icon = (Icon) other;
            // Icons are equal only with the same placeholder id and equal URLs; two null URLs
            // count as equal.
            return placeholderRes == icon.placeholderRes && Intrinsics.areEqual(imageUrl, icon.imageUrl);
        }

        @Override
        public int hashCode() {
            // For example, placeholderRes 3 with a null imageUrl hashes to 3*31+0 = 93.
            return placeholderRes * 31 + (imageUrl == null ? 0 : imageUrl.hashCode());
        }

        @Override
        public String toString() {
            return "Icon(placeholderRes=" + placeholderRes + ", imageUrl=" + imageUrl + ")";
        }
    }
}
