/*
 * Tints a drawable with one colour in SRC_ATOP mode, so the colour replaces the drawable's pixels
 * while keeping its transparency. API 29 and newer use BlendModeColorFilter, which first appeared
 * at that level. Older devices use PorterDuffColorFilter instead.
 */
package app.toolbar;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class ToolbarColorFilters {
    public static void applyColorFilter(Drawable drawable, int color) {
        ColorFilter filter;
        if (Build.VERSION.SDK_INT >= 29) {
            BlendMode blendMode = BlendMode.SRC_ATOP;
            filter = blendMode == null ? null : new BlendModeColorFilter(color, blendMode);
        } else {
            PorterDuff.Mode SRC_ATOP = PorterDuff.Mode.SRC_ATOP;
            filter = SRC_ATOP == null ? null : new PorterDuffColorFilter(color, SRC_ATOP);
        }

        drawable.setColorFilter(filter);
    }

}
