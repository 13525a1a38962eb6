/*
 * Clears WebView session cookies when the app's task is removed or, failing that, when the service
 * is destroyed. onTaskRemoved clears them, sets sessionCookiesCleared and stops the service, so
 * the onDestroy that follows skips a second clear. Both paths lock CookieStoreImpl.INSTANCE around
 * the WebKit cookie manager call.
 */
package welbemex.kurogo.cookies;

import kotlin.text.StringsKt;

import timber.log.Timber;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.cookies.CookieStoreImpl;

public final class AppExitCookieCleanupService extends Service {

    static {
        StringsKt.take("AppExitCookieCleanupService", 23);
    }

    /**
     * True from onCreate until onDestroy, so other code can check whether an instance is alive.
     */
    public static boolean running = false;

    /**
     * Set by either clearing path so that onDestroy after onTaskRemoved does not clear twice.
     */
    public boolean sessionCookiesCleared = false;

    @Override
    public final void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (!this.sessionCookiesCleared) {
            Timber.d("onDestroy(), clearing session cookies");
            CookieStoreImpl cookieStoreImpl = CookieStoreImpl.INSTANCE;
            // Locks the same instance as onTaskRemoved, so cookie removal is serialized with other
            // code that holds this lock.
            synchronized (cookieStoreImpl) {
                CookieStoreImpl.webkitCookieManager().removeSessionCookie();
            }
            this.sessionCookiesCleared = true;
        }
        running = false;
    }

    @Override
    public final int onStartCommand(
        final Intent intent, final int flags, final int startId
    ) {
        super.onStartCommand(intent, flags, startId);
        // Sticky start asks the system to recreate the service if it is killed, keeping it around
        // for onTaskRemoved.
        return Service.START_STICKY;
    }

    @Override
    public final void onTaskRemoved(final Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Timber.d("onTaskRemoved(), clearing session cookies");
        CookieStoreImpl cookieStoreImpl = CookieStoreImpl.INSTANCE;
        synchronized (cookieStoreImpl) {
            CookieStoreImpl.webkitCookieManager().removeSessionCookie();
        }
        this.sessionCookiesCleared = true;
        // Stopping here triggers onDestroy, which sees the flag already set.
        this.stopSelf();
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        return null;
    }
}
