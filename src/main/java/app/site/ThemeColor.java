/*
 * Pairs a colour value with one static list shared by all instances. The list holds observers
 * through weak references, so a registered screen can still be garbage-collected once nothing else
 * holds it.
 */
package app.site;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The site's theme colour, and the screens to tell when the site's theme changes.
 */
public final class ThemeColor {
	public static final ArrayList<WeakReference<ThemeObserver>> observers = new ArrayList<>();

	public final int color;

	public ThemeColor(int color) {
		this.color = color;
	}

	/** A screen that redraws itself when the site's theme changes. */
	public interface ThemeObserver {
		void onSiteThemeUpdated();
	}
}
