package app.ui.binding;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Forwards drawer open and close to the callback as true and false; slide progress is ignored.
 */
public final class DrawerStateListener implements DrawerLayout.d_2 {

    public final DrawerCallback callback;

    public DrawerStateListener(DrawerCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a(View drawerView) {
        callback.onDrawerToggled(true);
    }

    @Override
    public final void b(View drawerView) {
        callback.onDrawerToggled(false);
    }

    @Override
    public final void c(View drawerView, float slideOffset) {
    }
}
