/*
 * A login entry point that shows a loader and does no other UI work of its own. Each resume turns
 * the intent extras into a string map, builds a web content request with the session router, and
 * passes it to the repository when the repository accepts it. It then always starts ModuleActivity
 * and finishes with a fade. New intents merge their extras into the current intent, so the
 * following resume sees the latest values.
 */
package welbemex.kurogo.activity;

import ui.BaseLoginActivity;
import ui.LoginHost;

import app.auth.Preferences;

import di.EntryPointDependenciesImpl;

import app.resources.IdResources;
import app.resources.LayoutResources;

import renvitro.KurogoRoute;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import welbemex.kurogo.application.KurogoApplication;
import logging.AppLog;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import web.WebContentRepository;
import web.WebContentRequest;

public class LoginActivity extends BaseLoginActivity implements LoginHost {
    public static final int requestCodeNone = 0;
    /**
     * Singleton taken at construction; supplies the router and the web content repository used in
     * onResume.
     */
    public final EntryPointDependenciesImpl sessionProvider;

    @Override
    public final void finish() {
        super.finish();
        // The fade is set right after finish so that it applies to this activity's exit
        // transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public LoginActivity() {
        this.sessionProvider = EntryPointDependenciesImpl.INSTANCE;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutResources.activity_login);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // putExtras overwrites keys that already exist, so a repeated key takes the newer
            // value.
            this.getIntent().putExtras(extras);
        }

        AppLog.logger.log("new intent");
    }

    @Override
    public final void onResume() {
        // Reloaded before super.onResume so that the base class and the request below see current
        // preferences.
        Preferences.reload();
        super.onResume();
        AppLog.logger.log("resume login activity");
        if (this.findViewById(IdResources.loginLoader) != null) {
            this.findViewById(IdResources.loginLoader).setVisibility(View.VISIBLE);
        }

        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        KurogoRoute route = this.sessionProvider.getRouter();
        // Missing extras are treated as an empty bundle.
        Iterable bundleKeys = bundle.keySet();
        int capacity;
        // A key set is a Collection, so its size is used and the default of 10 is never reached
        // here; mapCapacity turns 12 keys into 16 and 30 keys into 40.
        capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(bundleKeys, 10));
        // The floor of 16 means small bundles, even empty ones, still get a 16-slot map.
        Map bundleMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);

        // Copy every intent extra as a string value into the request map
        for (Object key : bundleKeys) {
            Object value = bundle.get((String) key);
            // Null extras stay null; other values are stored as their toString form, so an int 5
            // becomes "5".
            bundleMap.put(key, value != null ? value.toString() : null);
        }

        WebContentRequest request = WebContentRequest.Builder.build(bundleMap, route);
        KurogoApplication application = (KurogoApplication)this.getApplication();
        WebContentRepository repository = sessionProvider.getWebContentRepository();
        // A request the repository cannot handle is dropped without a log entry.
        if (repository.canHandle(request)) {
            repository.handle(request);
        }

        // Runs whether or not the request was handled.
        this.startActivity(new Intent(this, ModuleActivity.class));
        this.finish();
    }
}
