/*
 * Derives a full MenuStyle from colours and a density. Sizes given in dp are multiplied by the
 * density to get pixels, and the three main colours are also kept as fields of their own.
 */
package app.theme;

import app.resources.ColorResources;
import app.resources.ResourceProvider;
import app.style.MenuStyle;

/**
 * The menu colours of the app: primary (background), secondary (secondary text) and accent
 * (links), with the menu row style they give.
 */
public final class AppTheme extends MenuStyle {
    public final int primaryColor;
    public final int secondaryColor;
    public final int accentColor;

    public AppTheme(int primaryColor, int secondaryColor, int accentColor, int textColor, int selectedColor, float density) {
        // primary fills both backgrounds, accent becomes the selected colour, and the
        // constructor's selectedColor becomes the pressed colour. At density 2.0 this gives 32px
        // titles, 26px subtitles, 16px spacer rows, and 96px text rows with 32px padding, or 112px
        // start padding for iconTextSpacing. The int cast truncates, so 8 * 1.33 gives 10.
        super(primaryColor, primaryColor, textColor, accentColor, selectedColor, secondaryColor, 16 * density, 13 * density,
                new Spacing((int) (8 * density), (int) (16 * density), (int) (16 * density)),
                new Spacing((int) (48 * density), (int) (16 * density), (int) (16 * density)),
                new Spacing((int) (48 * density), (int) (56 * density), (int) (16 * density)));
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.accentColor = accentColor;
    }

    /** The default menu theme from the app's colour resources. */
    public static AppTheme fromResources(ResourceProvider resources) {
        // The density comes from the system display metrics, not from a Context. The secondary
        // text colour is passed as both the secondary colour and the text colour.
        float density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
        return new AppTheme(resources.getColor(ColorResources.defaultNavmenuBackgroundColor),
                resources.getColor(ColorResources.defaultNavmenuSecondaryTextColor),
                resources.getColor(ColorResources.defaultNavmenuLinkColor),
                resources.getColor(ColorResources.defaultNavmenuSecondaryTextColor),
                resources.getColor(ColorResources.defaultNavmenuLinkSelectedColor), density);
    }
}
