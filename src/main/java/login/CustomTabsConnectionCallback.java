/*
 * Receives the Custom Tabs client once the service connects, and learns when the connection is
 * lost.
 */
package login;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Told when the Custom Tabs service connects or disconnects.
 */
public interface CustomTabsConnectionCallback {
    void onConnected(CustomTabsClient client);

    void onDisconnected();
}
