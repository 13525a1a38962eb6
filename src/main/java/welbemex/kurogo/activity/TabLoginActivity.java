/*
 * Opens a login page once in a Custom Tab, or in the system browser when no Custom Tabs provider
 * exists. On the first resume, it reads the URL from the LoginActivity extra, swaps it for the
 * route's login URL when the URL parses, and builds a VIEW intent with a toolbar color and title
 * flags. It then sets launched, so the next resume, after the user returns, reports a cancelled
 * result and finishes. The Custom Tabs service is bound in onStart and unbound in onStop through
 * the shared connection holder.
 */
package welbemex.kurogo.activity;

import ui.LoginHost;

import app.intent.IntentLauncher;

import app.resources.ColorResources;
import app.resources.IdResources;
import app.resources.LayoutResources;
import app.resources.StringResources;

import renvitro.KurogoRoute;
import renvitro.KurogoRouteParser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import login.CustomTabsConnectionHolder;
import welbemex.kurogo.login.KeepAliveService;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import logging.AppLog;
import androidx.browser.customtabs.CustomTabsClient;
import base.ThemedActivity;

public class TabLoginActivity extends ThemedActivity implements LoginHost {
    /**
     * Zero, the same value as Activity.RESULT_CANCELED.
     */
    public static final int resultCancelled = 0;
    public CustomTabsConnectionHolder serviceBinder;
    /**
     * Set after the tab or browser opens; any later resume of this instance goes to the cancel
     * path.
     */
    public  boolean launched = false;

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutResources.activity_login);
        this.serviceBinder = new CustomTabsConnectionHolder();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            // Incoming extras are merged into the current intent, overwriting keys with the same
            // name.
            this.getIntent().putExtras(intent.getExtras());
        }

        AppLog.logger.log("new tab activity intent");
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.findViewById(IdResources.loginLoader) != null) {
            this.findViewById(IdResources.loginLoader).setVisibility(View.VISIBLE);
        }

        Bundle extras = this.getIntent().getExtras();
        if (extras == null || !extras.containsKey("LoginActivity") || this.launched) {
            // Cancel when the login arguments are missing or the tab was already opened
            this.setResult(resultCancelled, this.getIntent());
            this.finish();
            return;
        }

        Integer themeColor = null;
        // The extra's key is a string resource, so the sender must use the same resource string as
        // its key.
        if (extras.containsKey(this.getString(StringResources.top_navigation_bar_theme_background_color))) {
            themeColor = extras.getInt(this.getString(StringResources.top_navigation_bar_theme_background_color));
        }

        String urlString = extras.getString("LoginActivity");
        KurogoRoute route = KurogoRouteParser.parse(urlString);
        if (route != null) {
            // If the URL does not parse, the raw extra string is opened as it is.
            urlString = route.getLoginUrl();
        }

        Intent intent = new Intent("android.intent.action.VIEW");
        Bundle bundle = new Bundle();
        // No Custom Tabs session is attached
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        // The session key must be present, even with a null binder, for browsers to treat this
        // VIEW intent as a Custom Tab.
        intent.putExtras(bundle);
        // Without a color extra, the default navbar color resource is used.
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", themeColor != null ? (int)themeColor : this.getResources().getColor(ColorResources.defaultNavbarBackgroundColor));
        // 1 is the Custom Tabs value for showing the page title in the toolbar.
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        KeepAliveService.keepAlive(intent, this);

        AppLog.logger.log("open tab");
        Uri uri = Uri.parse(urlString);

        // With a null package list, this picks an installed Custom Tabs provider and returns null
        // when none exists.
        String customTabPackageName = CustomTabsClient.getPackageName(this, null);
        if (customTabPackageName == null) {
            // On this path, the Custom Tabs intent built above is never started.
            IntentLauncher.openUrl(this, urlString);
            AppLog.logger.log("fallback to system browser for login!");
        } else {
            intent.setPackage(customTabPackageName);
            intent.setData(uri);
            this.startActivity(intent,null);
        }

        // Set on both paths, so a second resume cancels and finishes.
        this.launched = true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.serviceBinder.bindCustomTabsService(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        CustomTabsConnectionHolder holder = this.serviceBinder;
        CustomTabsServiceConnection connection = holder.serviceConnection;
        // Nothing is bound, so there is nothing to unbind.
        if (connection == null) {
            return;
        }
        unbindService(connection);
        // Both references are cleared, so a later onStop without a new bind returns early instead
        // of unbinding twice.
        holder.connection = null;
        holder.serviceConnection = null;
    }
}
