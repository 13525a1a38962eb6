/*
 * Immutable holder of the six int colour values of the tab bar and its badges, set once by the
 * constructor and read through the public final fields.
 */
package theme;

/** Colours of the tab bar and its badges. */
public final class BadgeColors {
    public final int background;
    public final int topBorder;
    public final int selectedItem;
    public final int unselectedItem;
    public final int badgeBackground;
    public final int badgeText;

    /**
     * Every argument is an int in field order, so two swapped arguments still compile; keep call
     * sites in this exact order.
     */
    public BadgeColors(int background, int topBorder, int selectedItem, int unselectedItem, int badgeBackground, int badgeText) {
        this.background = background;
        this.topBorder = topBorder;
        this.selectedItem = selectedItem;
        this.unselectedItem = unselectedItem;
        this.badgeBackground = badgeBackground;
        this.badgeText = badgeText;
    }

    @Override
    public String toString() {
        // Prints each colour as a plain decimal int, for logs.
        return "BadgeColors(background=" + background + ", topBorder=" + topBorder + ", selectedItem=" + selectedItem
                + ", unselectedItem=" + unselectedItem + ", badgeBackground=" + badgeBackground + ", badgeText=" + badgeText + ")";
    }
}
