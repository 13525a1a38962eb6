package app.toolbar;

import android.view.MenuItem;

/**
 * Adapts a menu-item click to a ClickHandler.
 */
public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public final ClickHandler clickHandler;

    public MenuItemClickHandler(ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        A4.m_2.e(menuItem, "p0");
        this.clickHandler.invoke(menuItem);
        // Returning true marks the click as consumed, so no other menu handling runs.
        return true;
    }
}
