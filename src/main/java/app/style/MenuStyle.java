/*
 * Holds the styling of the menu rows. AppTheme extends it to fill every field from a few colours
 * and the display density, and TextViewBinding applies its Spacing values to views.
 */
package app.style;

/**
 * Colours, text sizes (px) and spacings of the menu rows: headings, links and their spacers.
 */
public class MenuStyle {
    public final int backgroundColor;
    public final int linkBackgroundColor;
    public final int textColor;
    public final int selectedColor;
    public final int pressedColor;
    public final int subtitleColor;
    public final float titleSize;
    public final float subtitleSize;
    /**
     * As AppTheme builds them, spacerHeight is 8dp tall and the two text spacings are 48dp tall.
     * iconTextSpacing starts at 56dp instead of 16dp.
     */
    public final Spacing spacerHeight;
    public final Spacing textSpacing;
    public final Spacing iconTextSpacing;

    public MenuStyle(int backgroundColor, int linkBackgroundColor, int textColor, int selectedColor, int pressedColor,
                     int subtitleColor, float titleSize, float subtitleSize, Spacing spacerHeight, Spacing textSpacing,
                     Spacing iconTextSpacing) {
        this.backgroundColor = backgroundColor;
        this.linkBackgroundColor = linkBackgroundColor;
        this.textColor = textColor;
        this.selectedColor = selectedColor;
        this.pressedColor = pressedColor;
        this.subtitleColor = subtitleColor;
        this.titleSize = titleSize;
        this.subtitleSize = subtitleSize;
        this.spacerHeight = spacerHeight;
        this.textSpacing = textSpacing;
        this.iconTextSpacing = iconTextSpacing;
    }

    /** A row's height and its start/end padding, in px. */
    public static final class Spacing {
        public final int height;
        public final int start;
        public final int end;

        public Spacing(int height, int start, int end) {
            this.height = height;
            this.start = start;
            this.end = end;
        }
    }
}
