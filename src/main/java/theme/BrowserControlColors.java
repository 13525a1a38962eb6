/*
 * Immutable holder of the internal browser's five button and bar colours plus an icon style
 * string, fixed at construction and read through public final fields.
 */
package theme;

/** Colours of the internal browser's controls; iconStyle may be null. */
public final class BrowserControlColors {
    public final int backButton;
    public final int forwardButton;
    public final int externalButton;
    public final int refreshButton;
    public final int navbarBackground;
    public final String iconStyle;

    /**
     * The five ints come first in field order and the string last; a null style is stored as it
     * is.
     */
    public BrowserControlColors(int backButton, int forwardButton, int externalButton, int refreshButton, int navbarBackground, String iconStyle) {
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.externalButton = externalButton;
        this.refreshButton = refreshButton;
        this.navbarBackground = navbarBackground;
        this.iconStyle = iconStyle;
    }

    @Override
    public String toString() {
        // A null iconStyle prints as "null".
        return "BrowserControlColors(backButton=" + backButton + ", forwardButton=" + forwardButton + ", externalButton=" + externalButton
                + ", refreshButton=" + refreshButton + ", navbarBackground=" + navbarBackground + ", iconStyle=" + iconStyle + ")";
    }
}
