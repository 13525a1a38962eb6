/*
 * Keeps navigation state in static fields shared by the whole process. Constructing an instance
 * with a URL switches the server and site to it, saves it as the last app URL and forgets the
 * visited pages. restart() then relaunches the app's launch activity in a fresh task. Menus are
 * held as untyped objects behind getters, and listeners are kept in a plain list.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import app.auth.Preferences;
import welbemex.kurogo.application.KurogoApplication;

/**
 * The app's navigation state, kept process-wide: the server and site it shows, the last URL shown,
 * the device id the server gave, and the pages visited.
 */
public final class NavigationState {
    /** The server the app is switched to. */
    public static String serverUrl;
    /** The site's base URL, from the hello response. */
    public static String baseUrl;
    /** The current site's URL. */
    public static String siteUrl;
    /** The URL shown last. */
    public static String lastUrl;
    /** The device id from the server's X-Kurogo-Device header. */
    public static String device;

    /** The site's home page (the hello response's homeURL) as a tab, or null. */
    public static app.content.ContentTabConfiguration homeItem;
    /** The pages visited since the app (re)started. */
    public static ArrayList<Entry> entries = new ArrayList<>();

    /**
     * Built with null, so creating it leaves the server fields and preferences untouched.
     */
    public static final NavigationState INSTANCE = new NavigationState(null);

    /** Switches the app to the site at [url]; restart() then shows it. */
    public NavigationState(String url) {
        if (url != null) {
            serverUrl = url;
            siteUrl = url;
            Preferences.lastAppUrl = url;
            Preferences.put("LastAppUrl", url);
            // Clearing the visited pages keeps history from the previous site out of the new one.
            entries.clear();
        }
    }

    /** Starts the app over from its main screen. */
    public static void restart() {
        Context context = KurogoApplication.appContext;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A package with no launch activity gets no restart, and nothing else happens.
        if (intent == null) {
            return;
        }
        // CLEAR_TASK ends the app's current task before the launch activity starts. NEW_TASK is
        // needed because the application context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** A page visited. */
    public static final class Entry {
        public final String url;

        public Entry(String url) {
            this.url = url;
        }
    }

    /** Screens that show the site's menus, told when the menus change. */
    public static ArrayList<MenuListener> listeners = new ArrayList<>();
    private static Object navigationMenu;
    private static Object userMenu;

    public static Object getNavigationMenu() {
        return navigationMenu;
    }

    public static Object getUserMenu() {
        return userMenu;
    }

    /** A screen that shows the navigation and user menus. */
    public interface MenuListener {
        void navigationMenuUpdate(Object menu);

        void userMenuUpdate(Object menu);
    }
}
