/*
 * Builds a navigation bar's sizes from a theme JSON object, taking each size from its navbar_* key
 * when present and from the app's dimension resources or the base font size otherwise. Factory
 * reads five dimensions per call, looks each key up with a null-tolerant helper and passes two
 * fallbacks to JsonDefaults.intOr. A missing theme behaves like a theme with no keys, so
 * defaults() and fromTheme() share one path.
 */
package theme;

import com.fasterxml.jackson.databind.JsonNode;

import app.resources.DimenResources;
import app.resources.ResourceProvider;
import common.JsonDefaults;

/**
 * Sizes of a navigation bar, in pixels (text sizes in sp, scales as factors), read from the
 * theme with the app's dimensions as defaults.
 */
public final class NavbarSizes {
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
     * scaleX and scaleY come before margin here and elevation is last, while TabBarSizes takes
     * elevation before the scales.
     */
    public NavbarSizes(int padding, int height, int iconSize, int titleSize, int subtitleSize, int spacing, int gap,
                       float scaleX, float scaleY, int margin, int extraMargin, float elevation) {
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
        /**
         * Sizes from the theme's navbar_* values; a missing value takes the app's dimension, and
         * text sizes follow the base font size.
         */
        public static NavbarSizes fromTheme(ResourceProvider resourceProvider, JsonNode theme, int baseFontSize) {
            int padding = resourceProvider.getDimensionPixelSize(DimenResources.bottomBarPadding);
            int height = resourceProvider.getDimensionPixelSize(DimenResources.bottomBarHeight);
            int margin = resourceProvider.getDimensionPixelSize(DimenResources.def_margin);
            int halfStandard = resourceProvider.getDimensionPixelSize(DimenResources.halfStandard);
            int iconSize = resourceProvider.getDimensionPixelSize(DimenResources.navListPrimaryIconWidthAndHeight);
            // For dimension keys both fallbacks are the same value, while text sizes get two
            // different ones: baseFontSize 16 passes 18 and 16 for the title and 14 and 16 for the
            // subtitle. scaleX and scaleY are always 1, whatever the theme holds.
            return new NavbarSizes(
                    JsonDefaults.intOr(value(theme, "navbar_padding"), padding, padding),
                    JsonDefaults.intOr(value(theme, "navbar_height"), height, height),
                    JsonDefaults.intOr(value(theme, "navbar_icon_size"), iconSize, iconSize),
                    JsonDefaults.intOr(value(theme, "navbar_title_font_size"), baseFontSize + 2, baseFontSize),
                    JsonDefaults.intOr(value(theme, "navbar_subtitle_font_size"), baseFontSize - 2, baseFontSize),
                    JsonDefaults.intOr(value(theme, "navbar_spacing"), halfStandard, halfStandard),
                    JsonDefaults.intOr(value(theme, "navbar_gap"), halfStandard, halfStandard),
                    1f,
                    1f,
                    JsonDefaults.intOr(value(theme, "navbar_margin"), margin, margin),
                    JsonDefaults.intOr(value(theme, "navbar_extra_margin"), 0, 0),
                    JsonDefaults.intOr(value(theme, "navbar_elevation"), 4, 4));
        }

        /** Sizes for a site without a theme. */
        public static NavbarSizes defaults(ResourceProvider resourceProvider, int baseFontSize) {
            // A null theme makes value() return null for every key, so each size comes from its
            // fallbacks.
            return fromTheme(resourceProvider, null, baseFontSize);
        }

        private static JsonNode value(JsonNode theme, String key) {
            // Jackson's JsonNode.get returns null for an absent key, so a missing key and a
            // missing theme reach intOr the same way.
            return theme != null ? theme.get(key) : null;
        }
    }
}
