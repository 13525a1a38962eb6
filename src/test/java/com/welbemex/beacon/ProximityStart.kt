/*
 * Shared setup and teardown for the proximity tests. startProximity resets work and permissions,
 * starts the main screen and waits for the sequencer's hello response. It then creates the
 * proximity service, registers for push and returns the process-wide component.
 * awaitBeaconNotification hears a beacon again and again until a titled notification appears.
 * stopProximity clears the component and AltBeacon singletons through reflection; each test calls
 * it in tearDown and startProximity calls it first. mainScreen is set only by startProximity, so
 * it must not be read before that call.
 */
package com.welbemex.beacon

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import androidx.work.WorkManager
import beaconradio.BeaconRadio
import api.sequencer.ApiSequencer
import com.welbemex.beacon.dependencies.BeaconRepositoryAccess
import com.welbemex.beacon.dependencies.ProximityComponentHolder
import org.koin.core.context.GlobalContext
import stubserver.awaitValue
import stubserver.call
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import welbemex.kurogo.activity.ModuleActivity
import welbemex.kurogo.notifications.KurogoFirebaseListenerService

/** Starts the app with location and Bluetooth granted (unless not [granted]; Bluetooth LE absent unless [bluetooth]), starts the proximity service and registers the device for push (as a new token does, or for [appId]). */
fun startProximity(appId: String? = null, bluetooth: Boolean = false, granted: Boolean = true): BeaconRepositoryAccess {
    val application = RuntimeEnvironment.getApplication()
    // Clears any component or beacon manager left by an earlier test before a new one is built.
    stopProximity()
    // Cancels and prunes all work and blocks on each result, so work from earlier tests cannot
    // satisfy later checks.
    WorkManager.getInstance(application).apply { cancelAllWork().result.get(); pruneWork().result.get() }
    shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    if (granted) shadowOf(application).grantPermissions(*locationAndBluetooth)
    shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, bluetooth)
    // The adapter's state follows the LE feature flag, so Bluetooth is either fully present or
    // fully absent.
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetooth)
    mainScreen = Robolectric.buildActivity(ModuleActivity::class.java).setup()
    val sequencer = GlobalContext.get().get<ApiSequencer>()
    // Nothing proximity-related starts until the sequencer holds a hello response.
    awaitValue { sequencer.helloResponseFlow.value }
    Robolectric.buildService(ProximityPluginService::class.java).create()
    // With no appId, a new token is delivered as Firebase would deliver it; otherwise the device
    // is registered directly for appId, and the !! fails if registration gives null.
    if (appId == null) Robolectric.buildService(KurogoFirebaseListenerService::class.java).create().get().onNewToken("proximity-token")
    else call { sequencer.registerDevice("proximity-token", appId)!! }
    return ProximityComponentHolder.getComponent(application)
}

/** The notification titled [title], once the messages' beacon ([major], [minor]) is heard, as often as it takes. */
fun awaitBeaconNotification(major: Int, minor: Int, title: String): Notification {
    val application = RuntimeEnvironment.getApplication()
    val manager = application.getSystemService(NotificationManager::class.java)
    return awaitValue {
        // The beacon is heard again on every poll, so a sighting that came before the messages
        // were ready is repeated; the last two arguments are both -59.
        BeaconRadio.hear(application, "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6", major, minor, -59, -59)
        shadowOf(manager).allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TITLE) == title }
    }
}

/** The main screen [startProximity] started. */
lateinit var mainScreen: ActivityController<ModuleActivity>

/**
 * The permissions startProximity grants when granted is true, also granted by hand in the activity
 * test.
 */
val locationAndBluetooth = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.BLUETOOTH_SCAN)

/**
 * The component is kept for the process; each test's application gets its own, and its own AltBeacon manager (one
 * per process too), bound to the test's BeaconRadio. An earlier test's component can still act after its test (its
 * campaign's jobs run on): it is stopped on its own manager first, so that a late start or stop of it reaches only that.
 */
fun stopProximity() {
    // The holder's component sits in a private field, so it is reached through reflection.
    val holder = ProximityComponentHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }
    (holder.get(ProximityComponentHolder) as BeaconRepositoryAccess?)?.getCampaign()?.enterHandler?.stop()
    holder.set(ProximityComponentHolder, null)
    // Clearing AltBeacon's static instance makes the next getInstanceForApplication build a new
    // manager.
    org.altbeacon.beacon.BeaconManager::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
}
