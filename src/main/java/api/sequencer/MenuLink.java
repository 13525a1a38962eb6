/*
 * Immutable menu link entry with id, title, subtitle, link URL, icon URL and icon description, all
 * nullable strings. It has field-by-field equality, a 31-based hash and a readable text form.
 */
package api.sequencer;

import kotlin.jvm.internal.Intrinsics;

public final class MenuLink {
    public final String iconImageDescription;
    public final String iconUrl;
    public final String id;
    public final String linkUrl;
    public final String subtitle;
    public final String title;

    /**
     * After id, the arguments map in order to title, subtitle, linkUrl, iconUrl and
     * iconImageDescription. MenuSectionParser passes the JSON values title, subtitle, url, image
     * and imageAlt in that order.
     */
    public MenuLink(String id, String str, String str2, String str3, String str4, String str5) {
        this.id = id;
        this.title = str;
        this.subtitle = str2;
        this.linkUrl = str3;
        this.iconUrl = str4;
        this.iconImageDescription = str5;
    }

    @Override
    public final boolean equals(Object obj) {
        // All six fields are compared null-safely in declaration order, and the first mismatch
        // returns false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuLink)) {
            return false;
        }
        MenuLink that = (MenuLink) obj;
        if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, that.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linkUrl, that.linkUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconUrl, that.iconUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconImageDescription, that.iconImageDescription)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        // Field hashes, 0 for null, are folded as h * 31 + next across the six fields. Example:
        // only id set, with hash 1, gives 1 * 31^5 = 28629151; larger values wrap around under int
        // overflow.
        int hashCode2 = (this.id == null ? 0 : this.id.hashCode()) * 31;
        int hashCode3 = (hashCode2 + (this.title == null ? 0 : this.title.hashCode())) * 31;
        int hashCode4 = (hashCode3 + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31;
        int hashCode5 = (hashCode4 + (this.linkUrl == null ? 0 : this.linkUrl.hashCode())) * 31;
        int hashCode6 = (hashCode5 + (this.iconUrl == null ? 0 : this.iconUrl.hashCode())) * 31;
        if (this.iconImageDescription != null) {
            hashCode = this.iconImageDescription.hashCode();
        } else {
            hashCode = 0;
        }
        return hashCode6 + hashCode;
    }

    @Override
    public final String toString() {
        // Output has the form MenuLink(id=..., title=..., ...), with null fields printed as null.
        StringBuilder result = new StringBuilder().append("MenuLink(id=").append(this.id).append(", title=").append(this.title).append(", subtitle=");
        result.append(this.subtitle).append(", linkUrl=").append(this.linkUrl).append(", iconUrl=");
        result.append(this.iconUrl);
        result.append(", iconImageDescription=");
        result.append(this.iconImageDescription);
        result.append(")");
        return result.toString();
    }
}
