package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.SubMenuWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

/**
 * Wraps support-library menu items and submenus, caching one wrapper per source so repeated
 * lookups return the same object.
 */
public abstract class BaseMenuWrapper {
    public final Context context;
    /**
     * Caches are created lazily on first wrap and stay null until then.
     */
    public SimpleArrayMap<SupportMenuItem, MenuItem> menuItemCache;
    public SimpleArrayMap<SupportSubMenu, SubMenu> subMenuCache;

    public BaseMenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        // Items that are not SupportMenuItem are returned unwrapped.
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem source = (SupportMenuItem) menuItem;
            if (this.menuItemCache == null) {
                this.menuItemCache = new SimpleArrayMap<>();
            }
            MenuItem menuItem2 = this.menuItemCache.get(source);
            if (menuItem2 == null) {
                // Reusing a cached wrapper keeps identity stable, so comparisons by reference
                // across calls keep working.
                menuItem2 = new MenuItemWrapperICS(this.context, source);
                this.menuItemCache.put(source, menuItem2);
            }
            return menuItem2;
        }
        return menuItem;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            SupportSubMenu source = (SupportSubMenu) subMenu;
            if (this.subMenuCache == null) {
                this.subMenuCache = new SimpleArrayMap<>();
            }
            SubMenu subMenu2 = this.subMenuCache.get(source);
            if (subMenu2 == null) {
                subMenu2 = new SubMenuWrapperICS(this.context, source);
                this.subMenuCache.put(source, subMenu2);
            }
            return subMenu2;
        }
        return subMenu;
    }
}
