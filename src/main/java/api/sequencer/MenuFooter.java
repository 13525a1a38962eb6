/*
 * Immutable value for a menu footer holding HTML content, site link text and URL, and an optional
 * height. It has field-by-field equality, a 31-based hash and a readable text form.
 */
package api.sequencer;

import kotlin.jvm.internal.Intrinsics;

public final class MenuFooter {
    public final String html;
    public final Integer height;
    public final String siteText;
    public final String siteUrl;

    /**
     * Parameters come in the order html, siteText, siteUrl, height, which differs from the field
     * declaration order, so callers must follow the parameter order.
     */
    public MenuFooter(String html, String siteText, String siteUrl, Integer height) {
        this.html = html;
        this.siteText = siteText;
        this.siteUrl = siteUrl;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        // Each of the four fields is compared null-safely, so two footers with every field null
        // are equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuFooter)) {
            return false;
        }
        MenuFooter that = (MenuFooter) obj;
        if (!Intrinsics.areEqual(this.html, that.html)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.siteText, that.siteText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.siteUrl, that.siteUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.height, that.height)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        // Each field hash, 0 for null, is folded in as h * 31 + next. Example: html hash 1,
        // siteText hash 2, null siteUrl and height 3 give ((1*31+2)*31+0)*31+3 = 31716.
        int hashCode2 = (this.html == null ? 0 : this.html.hashCode()) * 31;
        int hashCode3 = (hashCode2 + (this.siteText == null ? 0 : this.siteText.hashCode())) * 31;
        int hashCode4 = (hashCode3 + (this.siteUrl == null ? 0 : this.siteUrl.hashCode())) * 31;
        if (this.height != null) {
            hashCode = this.height.hashCode();
        } else {
            hashCode = 0;
        }
        return hashCode4 + hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder().append("MenuFooter(html=").append(this.html).append(", siteText=").append(this.siteText).append(", siteUrl=");
        result.append(this.siteUrl);
        result.append(", height=");
        result.append(this.height);
        result.append(")");
        return result.toString();
    }
}
