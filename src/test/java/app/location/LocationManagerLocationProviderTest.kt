/*
 * Builds a location provider by hand on the running app's activity monitor and event bus, then
 * starts a high-accuracy request with GPS disabled. The test plays the user's part: it accepts the
 * settings dialog, returns from settings with GPS on, then feeds a GPS location. The awaited first
 * result must carry that location's latitude.
 */
package app.location

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import app.activity.ActivityResultData
import app.activity.EnableLocationServiceRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import welbemex.kurogo.activity.ModuleActivity
import welbemex.kurogo.application.KurogoApplication

@RunWith(RobolectricTestRunner::class)
class LocationManagerLocationProviderTest {
    @After fun tearDown() { stopKoin() }

    /** GPS off: the dialog's Settings button opens the location settings; back with GPS on, a fix arrives. */
    @Test fun disabledGpsGoesToSettingsAndBack() {
        val activity = Robolectric.buildActivity(ModuleActivity::class.java).setup().get()
        val application = activity.application as KurogoApplication
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(application.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val monitor = application.activityLifecycleMonitor
        // The requester hears activity results through the app's event bus and shows its dialog on
        // the monitor's current activity.
        val requester = EnableLocationServiceRequester(application.eventBus.events.filterIsInstance<ActivityResultData>()) { monitor.getActivity() }
        val provider = LocationManagerLocationProvider(monitor, requester::enableLocationService)
        val scope = GlobalContext.get().get<CoroutineScope>(named("appScope"))
        // Started asynchronously in the app scope because the flow waits for the user; first()
        // completes on the first emitted result.
        val found = scope.async { provider.configureLocation(LocationRequestConfig(Accuracy.High, 0f)).first() }
        // Idling runs the request until it shows its dialog.
        ShadowLooper.idleMainLooper()

        ShadowDialog.getLatestDialog().let { it as androidx.appcompat.app.AlertDialog }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.action)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The settings screen is left with RESULT_CANCELED, as a back press returns, and the
        // request must still go on now that GPS is enabled.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        ShadowLooper.idleMainLooper()

        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 29.7; longitude = -95.4; time = System.currentTimeMillis() })
        ShadowLooper.idleMainLooper()
        // runBlocking waits for the deferred result; a result that is not a success fails the
        // cast.
        val result = runBlocking { found.await() } as LocationResult.Success
        // Compared within 1e-9 because latitudes are doubles.
        assertEquals(29.7, result.location.latitude, 1e-9)
    }
}
