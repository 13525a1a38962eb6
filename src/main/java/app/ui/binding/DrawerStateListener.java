package app.ui.binding;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Reduces DrawerLayout events to a single open or closed boolean for a DrawerCallback: opened
 * reports true and closed reports false.
 */
public final class DrawerStateListener implements DrawerLayout.DrawerListener {

    public final DrawerCallback callback;

    public DrawerStateListener(DrawerCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        callback.onOpenChanged(true);
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        callback.onOpenChanged(false);
    }

    /**
     * Slide progress and drag or settle state changes are ignored, so the callback fires only when
     * a drawer fully opens or closes.
     */
    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }
}
