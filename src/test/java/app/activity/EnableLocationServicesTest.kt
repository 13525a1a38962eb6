/*
 * Drives a page's geolocation request through the main screen while both location providers are
 * off. It checks both answers of the enable-location dialog. askWithLocationOff sets up the
 * permission and providers, fires the bridge URL and returns the screen with its dialog. The tests
 * then press a button and read the JavaScript evaluated in the page for callback id 1.
 */
package app.activity

import stubserver.awaitValue as await
import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.resources.StringResources
import java.nio.file.Paths
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.KurogoStubServer
import stubserver.awaitPage
import stubserver.startMain
import welbemex.kurogo.activity.ModuleActivity

/** Location services off: a page's geolocation shows the enable dialog, Settings opens the system's location settings, and back with them on the page gets its fix; Continue answers the page with the location error. */
@RunWith(RobolectricTestRunner::class)
class EnableLocationServicesTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server, which tearDown stops.
     */
    private val server = KurogoStubServer(0, Paths.get("stubs/data")).start()
    private val application = RuntimeEnvironment.getApplication()

    @After fun tearDown() { server.stop(); stopKoin() }

    /** With location services off, a page asks for the location: the enable dialog shows. */
    private fun askWithLocationOff(): Pair<ModuleActivity, AlertDialog> {
        // The permission is granted so that only the disabled providers can cause the dialog.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(application.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val main = startMain(server)
        val webView = awaitPage(main)
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "kgobridge://geolocation?callback=1"))

        val body = application.getString(StringResources.location_services_rqrd_body)
        // The dialog is picked by its message text, and the last showing one is used, so other
        // dialogs do not match.
        return main to await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == body } }
    }

    @Test fun thePageWaitsForTheSettingsAndGetsItsLocation() {
        val (main, dialog) = askWithLocationOff()
        val webView = awaitPage(main)
        val manager = shadowOf(application.getSystemService(LocationManager::class.java))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Settings must be started for a result with the location-source settings action.
        val settings = await { shadowOf(main).nextStartedActivityForResult?.takeIf { it.intent.action == Settings.ACTION_LOCATION_SOURCE_SETTINGS } }
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // GPS is enabled before the result is delivered, so the returning screen sees location
        // services on.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null)

        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 42.37; longitude = -71.11 }
        // Each poll sends the fix again, stamped with the current time, until the callback script
        // for id 1 has been evaluated.
        val script = await { manager.simulateLocation(fix.apply { time = System.currentTimeMillis() }); shadowOf(webView).lastEvaluatedJavascript?.takeIf { it.startsWith("kurogo.nativeAPICallback(1,") } }
        // A null error comes first and the location second. The prefix check leaves any fields
        // after lon free.
        assertTrue(script, script.startsWith("""kurogo.nativeAPICallback(1, null, {"lat":42.37,"lon":-71.11"""))
    }

    @Test fun continueAnswersThePageWithTheLocationError() {
        val (main, dialog) = askWithLocationOff()
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val webView = awaitPage(main)
        val script = await { shadowOf(webView).lastEvaluatedJavascript?.takeIf { it.startsWith("kurogo.nativeAPICallback(1,") } }
        // The expected script is built the same way: an error object with code 254 and the
        // disabled message, then null for the location.
        val error = JSONObject().put("code", 254).put("message", application.getString(StringResources.error_location_disabled))
        assertEquals("kurogo.nativeAPICallback(1, $error, null)", script)
    }
}
