/*
 * Activity shown as a plugin screen that always ends by returning to its caller. Back finishes
 * with RESULT_CANCELED, and a search finishes with code 111 and the route's url in the "url"
 * extra. onCreate observes theme colours through IntentBus, registers once in the shared static
 * lists of menu listeners and theme observers, and then fills in the current menus and theme right
 * away instead of waiting for the next update.
 */
package app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.intent.IntentBus;
import logging.AppLog;
import app.menu.MenuClickHandler;
import navigation.NavigationState;
import app.site.ThemeColor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import renvitro.KurogoRoute;

public class KurogoActivity extends BaseActivity {

	public static final String TAG = "U4.F";

	public static final String ORIGINAL_RENVITRO_INTENT_KEY="originalRenviTro";


	@Override
	public void menuClick(View v) {
		MenuClickHandler.handle(this, super.getMenuTagRenviTro(v));
	}

	@Override
	public void onBackPressed() {
		// close without a result so the plugin knows the user wants to return to the app
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onCreate(Bundle bundledState) {
		IntentBus.bus.observe(this, new ThemeColorObserver(this));

		super.onCreate(bundledState);
		ArrayList<NavigationState.MenuListener> listeners = NavigationState.listeners;
		// Guarding with contains keeps this activity from being added twice to the static listener
		// list.
		if (!listeners.contains(this)) {
			listeners.add(this);
			// Newly registered listeners get the current menus at once, which may be null if the
			// data has not loaded.
			navigationMenuUpdate(NavigationState.getNavigationMenu());
			userMenuUpdate(NavigationState.getUserMenu());
		}

		WeakReference<ThemeColor.ThemeObserver> weakThis = new WeakReference<ThemeColor.ThemeObserver>(this);
		if (!ThemeColor.observers.contains(weakThis)) {
			ThemeColor.observers.add(new WeakReference<ThemeColor.ThemeObserver>(this));
			onSiteThemeUpdated();
		}
	}

	@Override
	public void runSearch(KurogoRoute renviTro) {
		Intent data = new Intent();
		data.putExtra("url", renviTro.getUrl());
		// The caller receives 111 together with the "url" extra, not the standard RESULT_OK.
		setResult(111, data);

		// set close animation
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		AppLog.logger.debug("plugin returnToApp", new Object[0]);

		finish();
	}

	public void showMenu(boolean show) {
		// Missing menu data only logs a warning; the action bar and drawer are still toggled
		// below.
		if (NavigationState.getNavigationMenu() == null || NavigationState.getUserMenu() == null) {
			AppLog.logger.warn("menu data is not ready", new Object[0]);
		}
		if (show) {
			if (getSupportActionBar() != null) {
				getSupportActionBar().show();
			}
			drawerLayout.setDrawerLockMode(3);
		} else {
			supportInvalidateOptionsMenu();
			// Mode 1 is DrawerLayout's locked-closed mode, so the drawer cannot be swiped open
			// while the menu is hidden.
			drawerLayout.setDrawerLockMode(1);
			if (getSupportActionBar() != null) {
				getSupportActionBar().hide();
			}
		}
	}
}
