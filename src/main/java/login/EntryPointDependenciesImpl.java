/*
 * Relays the Custom Tabs service connection to a weakly held callback. Each event reads the
 * reference anew and is dropped when no callback is set or the callback has been collected.
 */
package login;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

/**
 * The Custom Tabs service connection: forwards connect and disconnect to the callback, which it
 * holds weakly so the connection does not keep it alive.
 */
public final class EntryPointDependenciesImpl extends CustomTabsServiceConnection {
    /**
     * Must be set before the service connects, since events that arrive earlier are lost.
     */
    public WeakReference<CustomTabsConnectionCallback> callback;

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        CustomTabsConnectionCallback target = callback != null ? callback.get() : null;
        if (target != null) {
            target.onConnected(client);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        CustomTabsConnectionCallback target = callback != null ? callback.get() : null;
        if (target != null) {
            target.onDisconnected();
        }
    }
}
