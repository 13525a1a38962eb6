/*
 * Keeps at most one Custom Tabs client connection. bindCustomTabsService starts a bind only when
 * no client is connected and a Custom Tabs provider package is found; the service connection
 * reports back through onConnected, which stores and warms up the client, and onDisconnected,
 * which clears it so the next bind call tries again.
 */
package login;

import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsClient;

import java.lang.ref.WeakReference;

import androidx.appcompat.app.AppCompatActivity;

public final class CustomTabsConnectionHolder implements CustomTabsConnectionCallback {
    public CustomTabsClient connection;
    public EntryPointDependenciesImpl serviceConnection;

    @Override
    public void onDisconnected() {
        this.connection = null;
    }


    @Override
    public void onConnected(CustomTabsClient connection) {
        // warmup() errors are ignored; the connection stays set anyway.
        this.connection = connection;
        connection.warmup(0L);
    }


    public final void bindCustomTabsService(AppCompatActivity activity) {
        if (this.connection != null) return;
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) return;
        EntryPointDependenciesImpl connection = new EntryPointDependenciesImpl();
        // Held weakly, so the pending service connection does not keep this holder reachable.
        connection.callback = new WeakReference<>(this);
        this.serviceConnection = connection;
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        // The library binds with flag 33 (BIND_AUTO_CREATE | BIND_WAIVE_PRIORITY) and gives the connection its context.
        CustomTabsClient.bindCustomTabsService(activity, packageName, connection);
    }
}
