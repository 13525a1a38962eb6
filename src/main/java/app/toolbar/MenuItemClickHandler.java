/*
 * Adapts a one-argument Kotlin function to Android's menu click listener. Each click passes the
 * item to the function, ignores its result and always returns true, which marks the click as
 * handled.
 */
package app.toolbar;

import android.view.MenuItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public final Function1 clickHandler;

    public MenuItemClickHandler(Function1 clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "p0");
        this.clickHandler.invoke(menuItem);
        return true;
    }
}
