package com.welbemex.beacon

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import androidx.work.WorkManager
import api.sequencer.ApiSequencer
import com.welbemex.beacon.dependencies.BeaconRepositoryAccess
import com.welbemex.beacon.dependencies.ProximityComponentHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import java.nio.file.Paths
import org.koin.core.context.GlobalContext
import stubserver.KurogoStubServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import welbemex.kurogo.activity.ModuleActivity
import welbemex.kurogo.notifications.KurogoFirebaseListenerService

/** Starts the app with location and Bluetooth granted (unless not [granted]; Bluetooth LE absent unless [bluetooth]), starts the proximity service and registers the device for push (as a new token does, or for [appId]). */
fun startProximity(appId: String? = null, bluetooth: Boolean = false, granted: Boolean = true): BeaconRepositoryAccess {
    val application = RuntimeEnvironment.getApplication()
    stopProximity()
    WorkManager.getInstance(application).apply { cancelAllWork().result.get(); pruneWork().result.get() }
    shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    if (granted) shadowOf(application).grantPermissions(*locationAndBluetooth)
    shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, bluetooth)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetooth)
    Robolectric.buildActivity(ModuleActivity::class.java).setup()
    val sequencer = GlobalContext.get().get<ApiSequencer>()
    awaitValue { sequencer.helloResponseFlow.value }
    Robolectric.buildService(ProximityPluginService::class.java).create()
    if (appId == null) Robolectric.buildService(KurogoFirebaseListenerService::class.java).create().get().onNewToken("proximity-token")
    else call { sequencer.registerDevice("proximity-token", appId)!! }
    return ProximityComponentHolder.getComponent(application)
}

val locationAndBluetooth = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.BLUETOOTH_SCAN)

/** The component is kept for the process; each test's application gets its own. */
fun stopProximity() {
    ProximityComponentHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(ProximityComponentHolder, null)
    // AltBeacon's manager outlives a test's application: drop the callbacks an earlier test's component left.
    org.altbeacon.beacon.BeaconManager.getInstanceForApplication(RuntimeEnvironment.getApplication()).apply { removeAllRangeNotifiers(); removeAllMonitorNotifiers() }
}

/** Runs a suspending call of the app off the main thread, which keeps running meanwhile. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T : Any> call(block: suspend () -> T): T {
    val result = GlobalScope.async(Dispatchers.IO) { block() }
    return awaitValue { if (result.isCompleted) result.getCompleted() else null }
}

fun <T> awaitValue(read: () -> T?): T {
    for (i in 0 until 200) {
        ShadowLooper.idleMainLooper()
        read()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}

/** The server stand-in on the app's port (waiting while another test run holds the port). */
fun stubServer(): KurogoStubServer {
    for (i in 0 until 480) {
        try { return KurogoStubServer(8765, Paths.get("stubs/data")).start() } catch (e: java.net.BindException) { Thread.sleep(500) }
    }
    throw AssertionError("port 8765 stays taken")
}
