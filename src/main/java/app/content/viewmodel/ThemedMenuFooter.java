/*
 * Immutable pairing of a MenuFooter with an optional FooterTheme, with equality, hash and text
 * form built from both.
 */
package app.content.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import api.sequencer.MenuFooter;

public final class ThemedMenuFooter {
    public final MenuFooter menuFooter;
    public final FooterTheme theme;

    public ThemedMenuFooter(MenuFooter menuFooter, FooterTheme footerTheme) {
        // A null menuFooter is rejected here; the theme may be null.
        Intrinsics.checkNotNullParameter(menuFooter, "menuFooter");
        this.menuFooter = menuFooter;
        this.theme = footerTheme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThemedMenuFooter)) {
            return false;
        }
        ThemedMenuFooter themedMenuFooter = (ThemedMenuFooter) obj;
        if (!Intrinsics.areEqual(this.menuFooter, themedMenuFooter.menuFooter)) {
            return false;
        }
        // areEqual treats two null themes as equal, and a null theme against a set one as unequal.
        return Intrinsics.areEqual(this.theme, themedMenuFooter.theme);
    }

    /**
     * With a menuFooter hash of 2 and no theme the result is 62; overflow wraps silently.
     */
    @Override
    public final int hashCode() {
        // Uses zero for a null theme, so hashing accepts a missing theme just as equals can
        // compare it.
        return (this.theme == null ? 0 : this.theme.hashCode()) + (this.menuFooter.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ThemedMenuFooter(menuFooter=" + this.menuFooter + ", theme=" + this.theme + ")";
    }
}
