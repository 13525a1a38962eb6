/*
 * Holds a single process-wide MutableLiveData for the theme colour; the private constructor
 * prevents instances.
 */
package app.intent;

import androidx.lifecycle.MutableLiveData;

import app.site.ThemeColor;

/**
 * Carries the site's theme colour to the screens that observe it while they are alive.
 */
public final class IntentBus {
	public static final MutableLiveData<ThemeColor> bus = new MutableLiveData<>();

	private IntentBus() {
	}
}
