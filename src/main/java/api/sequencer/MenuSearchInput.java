/*
 * Immutable search-box settings for a menu: form action URL, input name and placeholder text, all
 * nullable. It has null-safe equality, a 31-based hash and a readable text form.
 */
package api.sequencer;

import kotlin.jvm.internal.Intrinsics;

public final class MenuSearchInput {
    public final String actionUrl;
    public final String name;
    public final String placeholder;

    /**
     * Arguments map in order to actionUrl, name and placeholder.
     */
    public MenuSearchInput(String str, String str2, String str3) {
        this.actionUrl = str;
        this.name = str2;
        this.placeholder = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuSearchInput)) {
            return false;
        }
        MenuSearchInput that = (MenuSearchInput) obj;
        if (!Intrinsics.areEqual(this.actionUrl, that.actionUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.placeholder, that.placeholder)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        // Field hashes, 0 for null, fold as h * 31 + next. Example: actionUrl hash 2, a null name
        // and placeholder hash 5 give (2*31+0)*31+5 = 1927.
        int rate = (this.actionUrl == null ? 0 : this.actionUrl.hashCode()) * 31;
        int hashCode3 = (rate + (this.name == null ? 0 : this.name.hashCode())) * 31;
        if (this.placeholder != null) {
            hashCode = this.placeholder.hashCode();
        } else {
            hashCode = 0;
        }
        return hashCode3 + hashCode;
    }

    @Override
    public final String toString() {
        // Nulls print as the word null, e.g. MenuSearchInput(actionUrl=null, name=q,
        // placeholder=null).
        StringBuilder result = new StringBuilder().append("MenuSearchInput(actionUrl=").append(this.actionUrl).append(", name=").append(this.name).append(", placeholder=");
        return result.append(this.placeholder).append(")").toString();
    }
}
