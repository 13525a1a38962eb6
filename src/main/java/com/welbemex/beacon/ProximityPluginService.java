/*
 * Android service that runs the proximity beacon feature: it resolves its dependency component
 * lazily, points ProximityLogging at its handlers, and runs handleStart on creation and on every
 * start command. handleStart attaches the service to the beacon repository and marks the plugin
 * host as running in the background. It then checks location and Bluetooth scan permissions: if
 * one is missing and may still be requested, it launches notification work and shuts the campaign
 * tracker and database down. Otherwise it clears that notification and starts the tracker when
 * background location is granted. onDestroy marks the host stopped.
 */
package com.welbemex.beacon;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.core.app.NotificationManagerCompat;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import logging.ProximityLogging;
import plugin.ProximityBinder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.welbemex.beacon.dependencies.BeaconRepositoryAccess;
import com.welbemex.beacon.dependencies.ProximityComponentHolder;
import com.welbemex.beacon.framework.LocationPermissionsKt;
import com.welbemex.beacon.permissions.PermissionRepository;

import java.util.regex.Pattern;

/**
 * Proximity beacon service implementation.
 */
public final class ProximityPluginService extends Service {
    public static final Companion Companion = new Companion();
    /**
     * Resolved on first read through ProximityComponentHolder for this service; callers cast the
     * value to BeaconRepositoryAccess.
     */
    public final Lazy dependencies;
    /**
     * Built on first read from the same component and the application context, so it is created
     * only when handleStart first needs it.
     */
    public final Lazy actionObserver;

    /**
     * Returns a log tag built from "Proximity " and the source's class name without vowels,
     * limited to 23 characters.
     */
    public static final String buildLogTag(Object source) {
        String simpleName = source.getClass().getSimpleName();
        // Removes only lowercase a, e, i, o, u and y, and uppercase letters stay; for example,
        // ProximityPluginService becomes PrxmtPlgnSrvc.
        Pattern compile = Pattern.compile("[aeiouy]*");
        String replaceAll = compile.matcher(simpleName).replaceAll("");
        // "Proximity " is 10 characters, which leaves 13 for the stripped name: PrxmtPlgnSrvc fits
        // exactly, while ProximityActionObserver (PrxmtActnObsrvr, 15 characters) is cut to
        // "Proximity PrxmtActnObsr".
        return StringsKt.take("Proximity".concat(" ") + replaceAll, 23);
    }

    /**
     * Only wires lazy initializers and static log handlers; nothing reads the Context here, since
     * Android attaches a service's base context after its constructor runs.
     */
    public ProximityPluginService() {
        // Specify how to access service-specific objects from the DI graph.
        final class DependenciesProvider extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // Looks up the component for this service instance; callers cast the result to
                // BeaconRepositoryAccess, so the component must implement it.
                return ProximityComponentHolder.INSTANCE.getComponent(ProximityPluginService.this);
            }

            public DependenciesProvider() {
                super(0);
            }
        }
        dependencies = LazyKt.lazy(new DependenciesProvider());
        final class ComponentProvider extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                ProximityPluginService service = ProximityPluginService.this;
                // Reading dependencies here forces that lazy first, so the observer shares the
                // component the service itself uses.
                BeaconRepositoryAccess beaconRepositoryAccess = (BeaconRepositoryAccess) service.dependencies.getValue();
                Context applicationContext = service.getApplicationContext();
                return new ProximityActionObserver(beaconRepositoryAccess, applicationContext);
            }

            public ComponentProvider() {
                super(0);
            }
        }
        actionObserver = LazyKt.lazy(new ComponentProvider());

        // Log calls get their tag from the source object.
        ProximityLogging.logHandler = SourceTagger.instance;
        // These are static fields of ProximityLogging, so each construction of this service
        // overwrites the handlers installed before.
        ProximityLogging.errorHandler = ErrorLogger.instance;
    }

    /**
     * Called from both onCreate and onStartCommand, so it can run several times on one instance;
     * each run repeats the attach, the state update and the permission check.
     */
    public final void handleStart() {
        ProximityLogging.log(this, "onStart(), hasForegroundLocationPermission(): " + LocationPermissionsKt.hasFineLocationPermission(this));
        Lazy dependencies = this.dependencies;
        ((BeaconRepositoryAccess) dependencies.getValue()).attachService(this);
        final ProximityPluginHost service = ((BeaconRepositoryAccess) dependencies.getValue()).getPluginHost();
        // Set before the permission check, so the host reports RUNNING_IN_BACKGROUND even when
        // this run ends by stopping the campaign tracker.
        service.state = ProximityState.RUNNING_IN_BACKGROUND;
        final ProximityActionObserver observer = (ProximityActionObserver) actionObserver.getValue();
        final Context context = observer.context;
        ProximityLogging.log(observer, "onStart(), hasForegroundLocationPermission(): " + LocationPermissionsKt.hasFineLocationPermission(context));
        // The notifier receives a suspend-style reference to the dependencies' getActivity, so it
        // can obtain the activity later from a coroutine.
        final LocationPermissionNotifier locationPermissionNotifier = new LocationPermissionNotifier(context,
                (kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation, Object>) observer.dependencies::getActivity);
        final BeaconRepositoryAccess beaconRepositoryAccess = observer.dependencies;
        final PermissionRepository permissions = beaconRepositoryAccess.getPermissions();
        final boolean fineLocationPermission = LocationPermissionsKt.hasFineLocationPermission(context);
        // The "can request again" preferences default to true, so a key that was never written
        // counts as still able to ask.
        final boolean boolean1 = permissions.getPreferences().getBoolean("foregroundCanRequestLocationPermissionAgain", true);
        final boolean backgroundLocationPermission = LocationPermissionsKt.hasBackgroundLocationPermission(context);
        final int sdkInt = Build.VERSION.SDK_INT;
        // Below API 29 background location is treated as not requestable; below API 31 Bluetooth
        // scan counts as granted and not requestable, so the third clause of the check is false
        // there.
        final boolean b = sdkInt >= 29 && permissions.getPreferences().getBoolean("backgroundCanRequestLocationPermissionAgain", true);
        final boolean b2 = sdkInt >= 31 ? LocationPermissionsKt.hasPermission(context, "android.permission.BLUETOOTH_SCAN") : true;
        final boolean b3 = sdkInt >= 31 && permissions.getPreferences().getBoolean("canRequestBluetoothScanPermissionAgain", true);
        // Prompts when fine location is missing but requestable, or fine location is granted and
        // background is missing but requestable, or Bluetooth scan is missing but requestable. For
        // example, on API 30 with fine granted, background denied and
        // backgroundCanRequestLocationPermissionAgain still true, the second clause holds.
        if (!fineLocationPermission && boolean1 || fineLocationPermission && !backgroundLocationPermission && b || !b2 && b3) {
            ProximityLogging.log(observer, "Show location permission dialog");
            final PermissionNotificationWork task = new PermissionNotificationWork(locationPermissionNotifier);
            // GlobalScope keeps the notification work independent of this service's lifetime; the
            // service then marks itself not running, stops the tracker and closes the database
            // before returning.
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
            beaconRepositoryAccess.setServiceRunning(false);
            beaconRepositoryAccess.getCampaignTracker().stop();
            beaconRepositoryAccess.closeDatabase();
            return;
        }
        final Context notifierContext = locationPermissionNotifier.context;
        final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(notifierContext);
        final int notificationId = locationPermissionNotifier.notificationId;
        // Reaching this point means no prompt is needed, so any earlier permission notification
        // with this id and no tag is removed.
        notificationManager.cancel(null, notificationId);
        // Background location is checked again here; when it is absent the tracker is not started
        // and the running flag is left as it was.
        if (LocationPermissionsKt.hasBackgroundLocationPermission(context)) {
            EmptyCoroutineContext.INSTANCE.get(Job.Key);
            ProximityLogging.log(observer,
                    new StringBuilder("...onStart(), applicationCoroutineScope.isActive: ").append(true).toString());
            ProximityLogging.log(observer, "...onStart(), calling CampaignManager.start()");
            beaconRepositoryAccess.getCampaignTracker().start();
            beaconRepositoryAccess.setServiceRunning(true);
            return;
        }
        ProximityLogging.log(observer, "...onStart(), not starting CampaignManager because location permission is unobtainable");
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        // Each bind returns a new binder whose service field points back to this instance, giving
        // bound clients direct access to it.
        final ProximityBinder proximityBinder = new ProximityBinder(0);
        proximityBinder.service = this;
        return proximityBinder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ProximityLogging.log(this, "onCreate()");
        // Startup logic runs here and again in onStartCommand, so a started service passes through
        // handleStart twice when the system calls both.
        handleStart();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final ProximityPluginHost service = ((BeaconRepositoryAccess) dependencies.getValue()).getPluginHost();
        // Marks the shared plugin host stopped, so code reading its state sees that the service
        // has gone.
        service.state = ProximityState.STOPPED;
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        ProximityLogging.log(this, "onStartCommand()");
        handleStart();
        // 1 is START_STICKY: if the process is killed, the system recreates the service and calls
        // onStartCommand again, possibly with a null intent.
        return 1;
    }

    public static final class Companion {
    }
}
