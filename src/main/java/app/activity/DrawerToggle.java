/*
 * Drawer indicator that keeps the action bar description and the owning screen's options menu in
 * step with the side drawer opening and closing.
 */
package app.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import appcompat.DrawerToggleBase;
import navigation.NavigationState;

public final class DrawerToggle extends DrawerToggleBase {
    public final SectionHeaderViewModel activity;

    public DrawerToggle(SectionHeaderViewModel owner, SectionHeaderViewModel act, DrawerLayout var2, Toolbar var3, int var4, int var5) {
        super(act , var2, var3, var4, var5);
        // Menu invalidation goes to owner, which may be a different instance from act given to the
        // base class.
        this.activity = owner;
    }

    @Override
    public final void onDrawerOpened(View view) {
        // Position 1 draws the indicator fully open, and the description becomes the close text
        // while the drawer is open.
        this.setPosition(1.0f);
        int i2 = this.closeDescriptionRes;
        delegate.setActionBarDescription(i2);
        // navigation state not available yet: load it first
        if (NavigationState.getCurrent() == null) {
            new SectionHeaderViewModel.NavigationLoadTask().execute(new Void[0]);
        } else {
            this.activity.supportInvalidateOptionsMenu();
        }
    }

    @Override
    public final void onDrawerClosed(View view) {
        // Mirror of opening: closed position and open description, and the menu is always redrawn
        // here, with no navigation check.
        this.setPosition(0.0f);
        int i2 = this.openDescriptionRes;
        delegate.setActionBarDescription(i2);
        this.activity.supportInvalidateOptionsMenu();
    }
}
