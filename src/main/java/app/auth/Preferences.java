/*
 * Wraps the app's default SharedPreferences together with app-wide values taken from the
 * application object. Every global getter goes through getGlobalPreferences, and its first call
 * also fills lastAppUrl from "LastAppUrl" unless lastAppUrl was already set; reload reads it again
 * in every case. Named files, the package name, the label and the user agent all use
 * KurogoApplication's static appContext, so that context has to be set before any method here
 * runs.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.preference.PreferenceManager;

import welbemex.kurogo.application.KurogoApplication;

/**
 * The app's global preferences (the default SharedPreferences file) and the app-wide values read
 * with them. Every getter of the global file returns the same preferences.
 */
public final class Preferences {
    /** The current site's URL, kept under "LastAppUrl". */
    public static String lastAppUrl;

    /**
     * Set by the first global getter call, so the stored URL is read that way at most once; later
     * changes on disk are seen only through reload.
     */
    private static boolean loaded;

    private Preferences() {
    }

    private static Context context() {
        return KurogoApplication.appContext;
    }

    public static SharedPreferences getGlobalPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context());
        if (!loaded) {
            loaded = true;
            // A value assigned to lastAppUrl before the first call wins over the stored one.
            if (lastAppUrl == null) {
                lastAppUrl = preferences.getString("LastAppUrl", null);
            }
        }
        return preferences;
    }

    /**
     * Each alias below goes through getGlobalPreferences, so any of them triggers the one-time
     * lastAppUrl load.
     */
    public static SharedPreferences get() {
        return getGlobalPreferences();
    }

    public static SharedPreferences getSharedPreferences() {
        return getGlobalPreferences();
    }

    public static SharedPreferences getPreferences() {
        return getGlobalPreferences();
    }

    public static SharedPreferences sharedPreferences() {
        return getGlobalPreferences();
    }

    public static SharedPreferences global() {
        return getGlobalPreferences();
    }

    public static SharedPreferences defaultPreferences() {
        return getGlobalPreferences();
    }

    /** A named preferences file of the app's own. */
    public static SharedPreferences open(String name) {
        return context().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * apply writes in the background, and lastAppUrl is not updated here even for "LastAppUrl";
     * call reload to see such a write in the field.
     */
    public static void put(String key, String value) {
        getGlobalPreferences().edit().putString(key, value).apply();
    }

    /** Reads the stored values again, so values written elsewhere are seen. */
    public static void reload() {
        // Overwrites lastAppUrl even when it was set in memory; a missing key gives null.
        lastAppUrl = getGlobalPreferences().getString("LastAppUrl", null);
    }

    /** The app's configuration: the manifest meta-data. */
    public static Bundle getConfig() {
        return KurogoApplication.instance.metaData();
    }

    public static String getBaseUrl() {
        return KurogoApplication.getBaseUrl();
    }

    /**
     * Both ids are the package name.
     */
    public static String getApplicationId() {
        return context().getPackageName();
    }

    public static String getAppId() {
        return context().getPackageName();
    }

    public static String getAppName() {
        return context().getApplicationInfo().loadLabel(context().getPackageManager()).toString();
    }

    public static String appName() {
        return getAppName();
    }

    public static String displayName() {
        return getAppName();
    }

    /** The site's name as the user sees it (UpdateMessagesService's notification): the app's name. */
    public static String getSiteName() {
        return getAppName();
    }

    /** The web views' user agent: the system's, naming the app and its version. */
    public static String getUserAgent() {
        // The system WebView user agent, followed by a space, "Kurogo/" and the versionName.
        return WebSettings.getDefaultUserAgent(context()) + " Kurogo/" + KurogoApplication.versionName;
    }
}
