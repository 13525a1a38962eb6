/*
 * Base class that wraps menu items and submenus in MenuItemWrapper and SubMenuWrapper, reusing
 * each wrapper it has created. Each cache is created only when the first matching source arrives,
 * and each source maps to one wrapper, so wrapping the same source twice returns the same object.
 * Items that are not of the source type come back unchanged, and no cache entry is made for them.
 */
package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.collection.g_2;

import app.support.MenuItemSource;
import app.support.SubMenuSource;

public abstract class BaseMenuWrapper {
    public final Context context;
    /**
     * Stays null until the first MenuItemSource is wrapped.
     */
    public g_2<MenuItemSource, MenuItem> menuItemCache;
    /**
     * Stays null until the first SubMenuSource is wrapped.
     */
    public g_2<SubMenuSource, SubMenu> subMenuCache;

    public BaseMenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        // A plain MenuItem skips the cache entirely and is returned as passed.
        if (menuItem instanceof MenuItemSource) {
            MenuItemSource source = (MenuItemSource) menuItem;
            if (this.menuItemCache == null) {
                this.menuItemCache = new g_2<>();
            }
            MenuItem menuItem2 = this.menuItemCache.get(source);
            // A miss creates a wrapper and stores it, so a second call with the same source
            // returns the cached wrapper instead of a new one.
            if (menuItem2 == null) {
                menuItem2 = new MenuItemWrapper(this.context, source);
                this.menuItemCache.put(source, menuItem2);
            }
            return menuItem2;
        }
        return menuItem;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        // A plain SubMenu skips the cache entirely and is returned as passed.
        if (subMenu instanceof SubMenuSource) {
            SubMenuSource source = (SubMenuSource) subMenu;
            if (this.subMenuCache == null) {
                this.subMenuCache = new g_2<>();
            }
            SubMenu subMenu2 = this.subMenuCache.get(source);
            // Same pattern as wrapMenuItem: one SubMenuWrapper is created per source and reused on
            // later calls.
            if (subMenu2 == null) {
                subMenu2 = new SubMenuWrapper(this.context, source);
                this.subMenuCache.put(source, subMenu2);
            }
            return subMenu2;
        }
        return subMenu;
    }
}
