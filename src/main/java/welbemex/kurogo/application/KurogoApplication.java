/*
 * Starts the process: onCreate publishes the application in static fields, reads build, version,
 * sender and site values from the manifest meta-data, wires the logging setting, starts Koin, then
 * starts the lifecycle trackers, app lock, proximity service and QR scanner plugin. createMediator
 * resolves objects through Koin, so it works only after onCreate. currentActivity and
 * contentRequests are mutable state shared across the app.
 */
package welbemex.kurogo.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.work.Configuration;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.java.KoinJavaComponent;

import app.activity.ActivityLifecycleMonitor;
import app.activity.ActivityOrientationLocker;
import app.common.ActivityScopeHolder;
import app.content.ContentInitializer;
import app.content.ContentPipelineController2;
import app.content.ContentRequest;
import app.content.viewmodel.WebViewState;
import app.di.MainScreenModule;
import events.AppEvent;
import events.EventBus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import renvitro.RenviTroCreator;
import state.RootStateViewModel;
import timber.log.Timber;

/**
 * The app's start: holds the process-wide state that the screens, services and receivers reach
 * statically, reads the site setup from the manifest's meta-data and starts the DI container.
 */
public class KurogoApplication extends Application implements Configuration.Provider {
    /**
     * Set in onCreate and null before it runs, so static helpers such as getBaseUrl need the
     * application to be created first.
     */
    public static KurogoApplication instance;
    public static Context appContext;
    public static String logTag = "Kurogo";
    /**
     * These three are null when their meta-data key is absent, because Bundle.getString returns
     * null for a missing key.
     */
    public static String buildIdentifier;
    public static String versionName;
    public static String senderId;

    /**
     * Written only by CurrentActivityTracker: the last resumed activity, or null once that
     * activity is destroyed.
     */
    public Activity currentActivity;

    /** Foreground state and activity events of the whole app, for the parts that follow them. */
    public final ActivityLifecycleMonitor activityLifecycleMonitor = new ActivityLifecycleMonitor();

    /** The app-wide event bus (activity results, screen events). */
    public final EventBus eventBus = new EventBus();

    /** The actions of each received push (its "actions" map), for the parts that act on them. */
    public final AppEvent pushNotificationActionsEvent = new AppEvent();

    /** The app lock's per-site settings and Locked/Unlocked state (locks after the background timeout). */
    public app.lock.SharedPrefsLockStore appLockStore;

    /** The push actions by payload key, dispatched for each received push (KurogoFirebaseListenerService). */
    public final welbemex.kurogo.notifications.PushActionRegistry actionRegistry = new welbemex.kurogo.notifications.PushActionRegistry();

    /** The context local broadcasts of plugin pushes are sent through. */
    public Context broadcastContext = this;

    /** The content requests of the main screen, newest kept for a late collector. */
    public final MutableSharedFlow<ContentRequest> contentRequests =
            SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);

    /** Builds what the main screen talks to, for the given screen. */
    public final Function1<ComponentActivity, Mediator> createMediator = activity -> {
        // ViewModelProvider scopes the view model to this activity, so it survives a configuration
        // change and the recreated screen gets the same one.
        RootStateViewModel rootViewModel = new ViewModelProvider(activity).get(RootStateViewModel.class);
        return new Mediator(
                () -> {
                    // The screen shows the content page; the initializer starts once per process (a later
                    // screen asks the site for the hello again).
                    rootViewModel.getContent().setValue(KoinJavaComponent.get(WebViewState.class));
                    // getOrNull lets the sequencer be absent from Koin, in which case the navbar
                    // is not followed.
                    api.sequencer.ApiSequencer sequencer = KoinJavaComponent.getOrNull(api.sequencer.ApiSequencer.class);
                    if (sequencer != null) rootViewModel.followNavbar(sequencer.configHolder.configFlow);
                    ((ContentInitializer) KoinJavaComponent.get(ContentInitializer.class)).initialize();
                },
                rootViewModel,
                eventBus,
                new Mediator.Navigator(contentRequests),
                () -> ((ContentPipelineController2) KoinJavaComponent.get(ContentPipelineController2.class)).onBackPressed());
    };

    /** The settings' "Enable logging for 5 days": the app's log is written (Timber's debug tree) while it is on. */
    private final SharedPreferences.OnSharedPreferenceChangeListener loggingSetting = (settings, key) -> {
        // The listener fires for every preference; only the logging key goes on.
        if (!getString(app.resources.StringResources.enable_logging_preference_key).equals(key)) return;
        // All trees are removed first, so turning the setting on twice still leaves one debug tree
        // and turning it off leaves none.
        Timber.uprootAll();
        if (settings.getBoolean(key, false)) Timber.plant(new Timber.DebugTree());
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        Bundle metaData = metaData();
        buildIdentifier = metaData.getString("TelcharBuildIdentifier");
        versionName = metaData.getString("AppVersionName");
        senderId = metaData.getString("GCMSenderId");
        // The log follows the stored setting from the start, and its switch or timeout after.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // SharedPreferences holds change listeners only weakly, so the listener is kept in a
        // field; a local lambda could be collected and stop firing.
        settings.registerOnSharedPreferenceChangeListener(loggingSetting);
        // A manual first call applies the stored value at start, before any change arrives.
        loggingSetting.onSharedPreferenceChanged(settings, getString(app.resources.StringResources.enable_logging_preference_key));
        // The server the app starts on, until a site switch names another (read for the login key's host).
        if (navigation.NavigationState.serverUrl == null) navigation.NavigationState.serverUrl = getBaseUrl();
        // Koin must be running before anything resolves through KoinJavaComponent, including the
        // Mediator's pipeline.
        DefaultContextExtKt.startKoin(koinApplication -> {
            KoinExtKt.androidContext(koinApplication, this);
            // The first commit's modules: the API service, settings repository and default settings,
            // and the item adapters of lists (their binders are the main screen's BinderFactory).
            koinApplication.modules(app.di.ModuleDefinitions.allModules);
            koinApplication.modules(MainScreenModule.module);
            koinApplication.modules(welbemex.kurogo.notifications.PushModule.module);
            return Unit.INSTANCE;
        });
        RenviTroCreator.init();
        // Both callbacks are registered before any activity exists, so they see every activity
        // from the first one on.
        registerActivityLifecycleCallbacks(new CurrentActivityTracker());
        registerActivityLifecycleCallbacks(activityLifecycleMonitor);
        // WebView timers follow the app's foreground state; phones stay in portrait.
        new ActivityScopeHolder(activityLifecycleMonitor);
        new ActivityOrientationLocker(activityLifecycleMonitor);
        // The app lock: a timer while in the background, then the overlay and challenge on the next screen.
        appLockStore = new app.lock.SharedPrefsLockStore();
        // GlobalScope ties the lock timer to the process rather than to any screen.
        new app.timer.LockTimerState(appLockStore, kotlinx.coroutines.GlobalScope.INSTANCE, activityLifecycleMonitor.getForegroundFlow()).start();
        // Java passes the Kotlin continuation straight through: the first lambda suspends in the
        // monitor's getActivity, the second in AppLockSignOut.signOut for the given authorities.
        new app.lock.AppLockUi(this, kotlinx.coroutines.GlobalScope.INSTANCE, appLockStore,
                continuation -> activityLifecycleMonitor.getActivity((kotlin.coroutines.Continuation) continuation),
                (authorities, continuation) -> new welbemex.kurogo.auth.AppLockSignOut().signOut(authorities, continuation)).start();
        // The proximity service runs as a service plugin, bound for the app's life; screens tell it of their start (BaseActivity.onStart).
        plugin.ServicePluginEntry proximity = new plugin.ServicePluginEntry(com.welbemex.beacon.ProximityPluginService.class, null, null);
        // The entry gets its connection and is listed in PluginRegistry before bindService, so
        // both are in place when binding starts.
        proximity.connection = new plugin.ProximityServiceConnection(proximity);
        app.pluginregistry.PluginRegistry.servicePlugins.add(proximity);
        // BIND_AUTO_CREATE creates the service if needed and keeps it while the binding lasts;
        // nothing here unbinds it.
        bindService(new android.content.Intent(this, proximity.pluginClass), proximity.connection, BIND_AUTO_CREATE);
        // The QR scanner is a screen plugin: a route naming it (_renvitro_nativeplugin=qrscanner) opens its screen.
        app.pluginregistry.PluginRegistry.plugins.put("qrscanner", new app.pluginregistry.PluginRegistry.Plugin("qrscanner", new plugin.PluginMenuItem(com.welbemex.qrscanner.QRScannerActivity.class, "QR Code", null), null));
    }

    /** WorkManager starts on demand with the default settings (the settings screen's logging timeout). */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    /** The site's base URL, the manifest's "KurogoURL" meta-data. */
    public static String getBaseUrl() {
        // Reads the manifest on every call; returns null when KurogoURL is missing.
        return instance.metaData().getString("KurogoURL");
    }

    public static String baseUrl() {
        return getBaseUrl();
    }

    /** The application's manifest meta-data (empty when there is none). */
    public Bundle metaData() {
        try {
            // metaData is null when the manifest declares none, so an empty Bundle stands in and
            // callers never get null.
            Bundle bundle = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            return bundle != null ? bundle : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception gives the same empty Bundle.
            return new Bundle();
        }
    }

    /** Keeps currentActivity on the activity in the foreground. */
    private final class CurrentActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Set on resume rather than start, so the field names the activity the user is
            // interacting with.
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only when the destroyed activity is still current: if A resumes, B resumes,
            // then A is destroyed, currentActivity stays B.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}
