/*
 * Value object for a user menu: title, icon URL, menu sections, open and close labels, and an
 * optional flag for unread-count badges. equals, hashCode and toString cover every field, so two
 * responses built from the same data compare equal and hash alike.
 */
package api.sequencer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UserMenuApiResponse {
    public final String title;
    public final String iconUrl;
    /**
     * Declared as Object even though the constructor only accepts a List of MenuSection, so code
     * reading it has to cast it back.
     */
    public final Object menuSections;
    public final String openLabel;
    public final String closeLabel;
    /**
     * Boxed so that "not given" (null) stays distinct from false; null adds 0 to the hash and
     * equals only another null.
     */
    public final Boolean showUnreadMessageCountBadges;

    /**
     * title and menuList are dereferenced in hashCode and equals without null checks, so both must
     * be non-null; the other values may be null.
     */
    public UserMenuApiResponse(String title, String iconUrl, List<MenuSection> menuList, String openButton,
                               String closeButton, Boolean isShowUnreadMessageCountBadges) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.menuSections = menuList;
        this.openLabel = openButton;
        this.closeLabel = closeButton;
        this.showUnreadMessageCountBadges = isShowUnreadMessageCountBadges;
    }

    @Override
    public final String toString() {
        String titleText = this.title;
        // The flag is printed under "isShowUnreadMessageCountBadges", the constructor parameter
        // name, not under the field name.
        return "UserMenuApiResponse(title=" + titleText + "," + " iconUrl=" + this.iconUrl + ", menuSections=" + this.menuSections + ","
                + " openLabel=" + this.openLabel + ", closeLabel=" + this.closeLabel + ", isShowUnreadMessageCountBadges=" +
                this.showUnreadMessageCountBadges + ')';
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31, and null fields add 0; for
        // example, title hash 97 with a null icon gives 97*31+0 = 3007 before the sections are
        // added, and larger sums wrap around as int overflow.
        int result = this.title.hashCode();
        result = result * 31 + (this.iconUrl == null ? 0 : this.iconUrl.hashCode());
        result = result * 31 + this.menuSections.hashCode();
        result = result * 31 + (this.openLabel == null ? 0 : this.openLabel.hashCode());
        result = result * 31 + (this.closeLabel == null ? 0 : this.closeLabel.hashCode());
        result = result * 31 + (this.showUnreadMessageCountBadges == null ? 0 : this.showUnreadMessageCountBadges.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity is checked first; after that, fields are compared in declaration order and the
        // first difference returns false.
        if (this != other) {
            if (other instanceof UserMenuApiResponse) {
                UserMenuApiResponse that = (UserMenuApiResponse) other;
                if (!this.title.equals(that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.iconUrl, that.iconUrl)) {
                    return false;
                } else if (!this.menuSections.equals(that.menuSections)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.openLabel, that.openLabel)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.closeLabel, that.closeLabel)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.showUnreadMessageCountBadges, that.showUnreadMessageCountBadges);
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

}
