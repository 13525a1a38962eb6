/*
 * Immutable colours of the top navigation bar: an optional icon style string and three int colours
 * for background, text and secondary elements.
 */
package theme;

/** Colours of the top navigation bar; iconStyle is the server's navbar_icon_style (may be null). */
public final class NavbarColors {
    public final String iconStyle;
    public final int background;
    public final int text;
    public final int secondary;

    /**
     * The string comes first here, while BrowserControlColors takes its style last.
     */
    public NavbarColors(String iconStyle, int background, int text, int secondary) {
        this.iconStyle = iconStyle;
        this.background = background;
        this.text = text;
        this.secondary = secondary;
    }

    @Override
    public String toString() {
        return "NavbarColors(iconStyle=" + iconStyle + ", background=" + background + ", text=" + text + ", secondary=" + secondary + ")";
    }
}
