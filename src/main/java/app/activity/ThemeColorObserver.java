/*
 * LiveData observer that paints the activity's root view background with each theme colour it
 * receives. Nothing happens when either the root view or the colour is null.
 */
package app.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.lifecycle.Observer;

import app.site.ThemeColor;

public final class ThemeColorObserver implements Observer {
	public final KurogoActivity activity;

	public ThemeColorObserver(KurogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(Object object) {
		ThemeColor themeColor = (ThemeColor) object;
		View rootView = activity.rootView;
		if (rootView != null) {
			if (themeColor != null) {
				rootView.setBackground(new ColorDrawable(themeColor.color));
			}
		}
	}
}
