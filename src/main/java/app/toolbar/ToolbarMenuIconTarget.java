/*
 * Picasso target that supplies the icon for one toolbar menu item. While the image loads, the item
 * shows the placeholder drawable. On success, the bitmap is wrapped with the toolbar's resources
 * and either tinted or has its tint cleared, depending on shouldShowIcon. After success or
 * failure, the listener that ListenerUtil tracks on the toolbar under the picasso-target id is set
 * to null.
 */
package app.toolbar;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.databinding.adapters.ListenerUtil;

import app.resources.IdResources;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;
public final class ToolbarMenuIconTarget implements Target {
    public final Toolbar toolBar;
    public final MenuItem menuItem;
    public final boolean shouldShowIcon;

    public ToolbarMenuIconTarget(Toolbar toolBar, MenuItem menuItem, boolean shouldShowIcon) {
        this.toolBar = toolBar;
        this.menuItem = menuItem;
        this.shouldShowIcon = shouldShowIcon;
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // The item keeps whatever icon onPrepareLoad set; only the tracked listener is cleared.
        ListenerUtil.trackListener(this.toolBar, null, IdResources.toolbar_user_menu_picasso_target);
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        this.menuItem.setIcon(drawable);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Toolbar toolBar = this.toolBar;
        Drawable drawable = null;
        // A null bitmap leaves drawable null, so the item's icon is removed.
        if (bitmap != null) {
            Resources res = toolBar.getResources();
            Intrinsics.checkNotNullExpressionValue(res, "getResources(...)");
            BitmapDrawable bitmapDrawable = new BitmapDrawable(res, bitmap);
            if (this.shouldShowIcon) {
                // The colour is an ARGB int: -16777216 is 0xFF000000, which is opaque black.
                ToolbarColorFilters.applyColorFilter(bitmapDrawable, -16777216);
            } else {
                bitmapDrawable.clearColorFilter();
            }
            drawable = bitmapDrawable;
        }
        this.menuItem.setIcon(drawable);
        ListenerUtil.trackListener(toolBar, null, IdResources.toolbar_user_menu_picasso_target);
    }
}
