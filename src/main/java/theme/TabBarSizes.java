/*
 * Immutable sizes of the bottom tab bar: twelve values in pixels, sp or factors, filled by the
 * constructor and read through public final fields; nothing here computes or checks them.
 */
package theme;

/** Sizes of the bottom tab bar, in pixels (text sizes in sp, scales as factors). */
public final class TabBarSizes {
    public final int padding;
    public final int height;
    public final int iconSize;
    public final int titleSize;
    public final int subtitleSize;
    public final int spacing;
    public final int gap;
    public final float elevation;
    public final float scaleX;
    public final float scaleY;
    public final int margin;
    public final int extraMargin;

    /**
     * These are the same values as NavbarSizes, but elevation comes before scaleX and scaleY, so
     * copying between the two must go by name, not by position.
     */
    public TabBarSizes(int padding, int height, int iconSize, int titleSize, int subtitleSize, int spacing, int gap,
                       float elevation, float scaleX, float scaleY, int margin, int extraMargin) {
        this.padding = padding;
        this.height = height;
        this.iconSize = iconSize;
        this.titleSize = titleSize;
        this.subtitleSize = subtitleSize;
        this.spacing = spacing;
        this.gap = gap;
        this.elevation = elevation;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.margin = margin;
        this.extraMargin = extraMargin;
    }
}
