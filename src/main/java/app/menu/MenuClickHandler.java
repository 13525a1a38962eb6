/*
 * Ends a plugin screen with its chosen route: the URL travels in the result Intent's extra named
 * url to the caller's onActivityResult.
 */
package app.menu;

import android.content.Intent;

import android.app.Activity;
import renvitro.KurogoRoute;

/**
 * A menu link chosen on a plugin screen: hands its URL back to the caller as result code 111 and
 * closes the screen with a fade.
 */
public final class MenuClickHandler {
	private MenuClickHandler() {
	}

	public static void handle(Activity activity, KurogoRoute route) {
		Intent data = new Intent();
		data.putExtra("url", route.getUrl());
		// Set before finish, because a result set afterwards would not reach the caller.
		activity.setResult(111, data);
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		activity.finish();
	}
}
