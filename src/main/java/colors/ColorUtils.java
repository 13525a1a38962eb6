/*
 * Static helper; it cannot be instantiated.
 */
package colors;

/**
 * Colour helpers for choosing light or dark foregrounds.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /**
     * True when the colour's relative luminance is below one half, so light content reads better on
     * it and dark content stands out against a light one.
     */
    public static boolean isDark(int color) {
        // Example: mid grey #808080 has a luminance of about 0.22, so it counts as dark; white is
        // 1.0 and does not.
        return androidx.core.graphics.ColorUtils.calculateLuminance(color) < 0.5d;
    }
}
