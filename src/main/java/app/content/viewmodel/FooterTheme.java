/*
 * Immutable value holding three colour ints for a footer, with equality, hash and text form based
 * on all three.
 */
package app.content.viewmodel;

public final class FooterTheme {
    public final int backgroundColor;
    public final int linkColor;
    public final int textColor;

    public FooterTheme(int backgroundColor, int linkColor, int textColor) {

        this.backgroundColor = backgroundColor;

        this.linkColor = linkColor;

        this.textColor = textColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FooterTheme)) {
            return false;
        }
        FooterTheme footerTheme = (FooterTheme) obj;
        return this.backgroundColor == footerTheme.backgroundColor && this.linkColor == footerTheme.linkColor && this.textColor == footerTheme.textColor;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (background * 31 + link) * 31 + text, with each hash being the
        // int itself. For 1, 2 and 3 that gives (31 + 2) * 31 + 3 = 1026; overflow wraps silently.
        return Integer.hashCode(this.textColor) + ((Integer.hashCode(this.linkColor) + (Integer.hashCode(this.backgroundColor) * 31)) * 31);
    }

    @Override
    public final String toString() {
        int background = this.backgroundColor;
        int link = this.linkColor;
        return "FooterTheme(backgroundColor=" + background + ", linkColor=" + link + ", textColor=" + this.textColor + ")";
    }
}
