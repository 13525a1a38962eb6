/*
 * Base screen that forwards activity callbacks to app-wide handlers: results go to the event bus,
 * permission answers go to SilentPermissionRequest, and each start goes to service plugins that
 * listen. It caches the content view and drawer once the layout is set, redraws the options menu
 * when either menu changes, and paints the content view with the site theme colour when told the
 * theme changed.
 */
package app.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import java.util.Iterator;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import androidx.drawerlayout.widget.DrawerLayout;
import app.intent.IntentBus;
import app.resources.IdResources;
import app.site.ThemeColor;
import navigation.NavigationState;
import renvitro.KurogoRoute;
import renvitro.KurogoRouteParser;

import app.pluginregistry.PluginRegistry;
import plugin.ServicePluginEntry;
import plugin.PluginListener;
import welbemex.kurogo.application.KurogoApplication;
import permissions.SilentPermissionRequest;

import androidx.appcompat.app.AppCompatActivity;
import logging.AppLog;

public class BaseActivity extends AppCompatActivity implements NavigationState.MenuListener, ThemeColor.ThemeObserver {
    public static final String TAG = "p";

    public static void showToastErrorFromCallback(final int message){
        // With no current activity there is no UI thread to post to, and the message is dropped.
        Activity act = KurogoApplication.instance.currentActivity;
        if(act != null)
            act.runOnUiThread(new ToastMessageTask(message));//popup the message on the main thread
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are broadcast as an ActivityResultEventPayload, so any subscriber can match its
        // own request code, not only this activity.
        KurogoApplication.instance.eventBus.post(new ActivityResultEventPayload(requestCode, resultCode, intent));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setStatusBarColor(Color.BLACK);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(requestCode, strArr, iArr);
        AppLog.instance.d("permission result in SUPER!!!", new Object[0]);
        SilentPermissionRequest.handle(iArr,requestCode);
    }

    @Override
    public final void onStart(){
        super.onStart();

        //search for service implementing PluginListener and call their onEvent()
        if(PluginRegistry.servicePlugins.size() > 0){
            Iterator iterator = PluginRegistry.servicePlugins.iterator();
            while (iterator.hasNext()) {
                Service service = ((ServicePluginEntry) iterator.next()).service;
                if (service instanceof PluginListener)
                    ((PluginListener) service).onEvent();
            }
        }
    }

    /** The screen's content view, once set; theme colours are drawn on it. */
    public View rootView;
    /** The side menu, on screens whose layout has one. */
    public DrawerLayout drawerLayout;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Refreshed on every content change; drawerLayout is null on layouts without
        // drawer_layout.
        rootView = findViewById(android.R.id.content);
        drawerLayout = findViewById(IdResources.drawer_layout);
    }

    /** The route a menu item's view carries as its tag. */
    public KurogoRoute getMenuTagRenviTro(View v) {
        // A view with no tag gives the text "null" to the parser.
        return KurogoRouteParser.parse(String.valueOf(v.getTag()));
    }

    /** Called by a menu item's view when it is clicked. */
    public void menuClick(View v) {
    }

    /** Runs a search the user entered. */
    public void runSearch(KurogoRoute renviTro) {
    }

    @Override
    public void navigationMenuUpdate(Object menu) {
        // The menu argument is unused; invalidating makes the options menu be prepared again.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void userMenuUpdate(Object menu) {
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onSiteThemeUpdated() {
        ThemeColor themeColor = IntentBus.bus.getValue();
        // Nothing is painted before a content view exists or while the bus holds no theme.
        if (rootView != null && themeColor != null) {
            rootView.setBackground(new ColorDrawable(themeColor.color));
        }
    }
}
