/*
 * Describes the navigation menu's look: a background drawable, item padding and a copy of the
 * navigation bar's sizes. Factory.defaults loads the menu background and padding from resources,
 * builds default NavbarSizes for a base font size of 16 and copies their twelve values field by
 * field into this class.
 */
package theme;

import android.graphics.drawable.Drawable;

import app.resources.DrawableResources;
import app.resources.RequestCodeResources;
import app.resources.ResourceProvider;

/** Look of the navigation menu: its background, item padding and the navbar-like sizes. */
public final class NavmenuStyle {
    public final Drawable background;
    public final Insets itemPadding;
    public final int padding;
    public final int height;
    public final int iconSize;
    public final int titleSize;
    public final int subtitleSize;
    public final int spacing;
    public final int gap;
    public final float scaleX;
    public final float scaleY;
    public final int margin;
    public final int extraMargin;
    public final float elevation;

    /**
     * After the drawable and item padding the order follows NavbarSizes, so a size added there
     * must also be added here and in defaults().
     */
    public NavmenuStyle(Drawable background, Insets itemPadding, int padding, int height, int iconSize, int titleSize,
                        int subtitleSize, int spacing, int gap, float scaleX, float scaleY, int margin, int extraMargin,
                        float elevation) {
        this.background = background;
        this.itemPadding = itemPadding;
        this.padding = padding;
        this.height = height;
        this.iconSize = iconSize;
        this.titleSize = titleSize;
        this.subtitleSize = subtitleSize;
        this.spacing = spacing;
        this.gap = gap;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.margin = margin;
        this.extraMargin = extraMargin;
        this.elevation = elevation;
    }

    public static final class Factory {
        /** The menu style of a site without a theme: the plain menu background and default sizes. */
        public static NavmenuStyle defaults(ResourceProvider resourceProvider) {
            Drawable background = resourceProvider.getDrawable(DrawableResources.bg_usermenu);
            // This integer resource becomes the left and right inset, with a fixed 4 above and
            // below.
            int itemPadding = resourceProvider.getInteger(RequestCodeResources.menuPadding);
            // With base font size 16 the title gets the fallbacks 18 and 16 and the subtitle 14
            // and 16, and both scales stay 1.
            NavbarSizes sizes = NavbarSizes.Factory.defaults(resourceProvider, 16);
            return new NavmenuStyle(background, new Insets(itemPadding, 4, itemPadding, 4), sizes.padding, sizes.height,
                    sizes.iconSize, sizes.titleSize, sizes.subtitleSize, sizes.spacing, sizes.gap, sizes.scaleX, sizes.scaleY,
                    sizes.margin, sizes.extraMargin, sizes.elevation);
        }
    }
}
