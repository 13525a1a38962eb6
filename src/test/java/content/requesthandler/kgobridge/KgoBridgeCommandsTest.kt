/*
 * Exercises bridge URLs that a page in the main screen hands to the web view client: each test
 * follows such URLs and reads back the JavaScript the app evaluates, a call to nativeAPICallback
 * with the command's callback id, null and a JSON result. The server is built with each test
 * instance and stopped with Koin in tearDown; startPage launches the main screen against it and
 * waits for its web view. Dialogs are answered through ShadowDialog, location fixes are fed
 * through the shadow LocationManager, and started intents are read from the shadow application.
 * One test round-trips errors through a Parcel; another reads the unread count from the sequencer
 * held in Koin.
 */
package content.requesthandler.kgobridge

import stubserver.awaitValue as await
import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.location.Location
import android.os.Parcel
import app.error.AppError
import app.error.GenericError
import android.location.LocationManager
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import api.sequencer.ApiSequencer
import java.nio.file.Paths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.KurogoStubServer
import stubserver.awaitPage
import stubserver.startMain

/** A page's kgobridge commands answer the page through kurogo.nativeAPICallback; a page state change reaches the sequencer. */
@RunWith(RobolectricTestRunner::class)
class KgoBridgeCommandsTest {
    /**
     * JUnit builds a new instance per test method, so each test gets its own server.
     */
    private val server = KurogoStubServer(0, Paths.get("stubs/data")).start()
    private val application = RuntimeEnvironment.getApplication()

    @After fun tearDown() { server.stop(); stopKoin() }


    private fun startPage(): WebView {
        return awaitPage(startMain(server))
    }

    /**
     * The assertion requires the client to claim the URL, which keeps the web view from navigating
     * to it.
     */
    @Suppress("DEPRECATION")
    private fun follow(webView: WebView, url: String) = assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, url))

    /**
     * Only the most recent evaluated script is checked, so a later script for another id would
     * keep this waiting.
     */
    private fun answer(webView: WebView, id: Int): String =
        await { shadowOf(webView).lastEvaluatedJavascript?.takeIf { it.startsWith("kurogo.nativeAPICallback($id,") } }

    @Test fun pluginExistsAlertAndGeolocationAnswerThePage() {
        // Location permission is granted up front so the geolocation command can request a fix.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val webView = startPage()
        follow(webView, "kgobridge://plugin_exists?name=qrscanner&callback=1")
        assertEquals("""kurogo.nativeAPICallback(1, null, {"exists":true})""", answer(webView, 1))
        // buttons is the URL-encoded JSON array of Stay and Go; clicking the negative button is
        // answered as button 1, asserted next.
        follow(webView, "kgobridge://dialog/alert?title=Leave&message=Sure%3F&buttons=%5B%22Stay%22%2C%22Go%22%5D&callback=2")
        await { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals("""kurogo.nativeAPICallback(2, null, {"button":1})""", answer(webView, 2))
        follow(webView, "kgobridge://geolocation?callback=3")
        val manager = shadowOf(application.getSystemService(LocationManager::class.java))
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 42.37; longitude = -71.11 }
        // the fix is sent until the command's location request has taken one
        val script = await { manager.simulateLocation(fix.apply { time = System.currentTimeMillis() }); shadowOf(webView).lastEvaluatedJavascript?.takeIf { it.startsWith("kurogo.nativeAPICallback(3,") } }
        // Only the start of the JSON is fixed, so fields after lon are not checked.
        assertTrue(script, script.startsWith("""kurogo.nativeAPICallback(3, null, {"lat":42.37,"lon":-71.11"""))
    }

    /** The errors a command fails with (a bad command's, a location's) come back from a parcel as they went in. */
    @Test fun aCommandsErrorsComeBackFromAParcel() {
        // One error of each type: GenericError with a null third field, LocationError with all
        // three set.
        for (error in listOf(GenericError(400, "Bad command", null), app.error.LocationError(253, "Timed out", "Try again"))) {
            // The parcel is rewound to position 0 after writing so the creator reads from the
            // start.
            val parcel = Parcel.obtain().apply { error.writeToParcel(this, 0); setDataPosition(0) }
            val read = AppError.CREATOR.createFromParcel(parcel)
            // The class check shows the shared AppError CREATOR rebuilt the subclass itself.
            assertEquals(error.javaClass, read?.javaClass)
            assertEquals(error.toString(), read.toString())
        }
    }

    @Test fun aPageStateChangeReachesTheSequencer() {
        val webView = startPage()
        // Unconfined starts the collector at once on this thread, so it is already waiting on the
        // flow when the state change is followed.
        val unread = CoroutineScope(Dispatchers.Unconfined).async { GlobalContext.get().get<ApiSequencer>().unreadMessageCount.first() }
        follow(webView, "kgobridge://page/statechange?unreadMessageCountState=3")
        // Waits for the deferred to complete, so runBlocking below only reads its value.
        await { unread.takeIf { it.isCompleted } }
        assertEquals(3, runBlocking { unread.await() })
    }

    @Test fun peopleCalendarShareAndActionDoTheirWorkAndAnswer() {
        val webView = startPage()
        // Drains every activity started so far and keeps the last with the given action; later
        // calls see only newer starts, and last throws if none matches.
        fun started(action: String) = generateSequence { shadowOf(application).nextStartedActivity }.last { it.action == action }
        // phone=555 is sent too, but only the content type and name are checked.
        follow(webView, "kgobridge://people/add?name=Ada&phone=555&callback=4")
        assertEquals("""kurogo.nativeAPICallback(4, null, {"added":true})""", answer(webView, 4))
        val contact = started(Intent.ACTION_INSERT)
        assertEquals(ContactsContract.RawContacts.CONTENT_TYPE, contact.type)
        assertEquals("Ada", contact.getStringExtra(ContactsContract.Intents.Insert.NAME))
        // start and end are 1000 and 2000; the end reaches the intent as a Long extra.
        follow(webView, "kgobridge://calendar/add?title=Talk&start=1000&end=2000&callback=5")
        assertEquals("""kurogo.nativeAPICallback(5, null, {"added":true})""", answer(webView, 5))
        val event = started(Intent.ACTION_INSERT)
        assertEquals(CalendarContract.Events.CONTENT_URI, event.data)
        assertEquals("Talk", event.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals(2000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
        follow(webView, "kgobridge://dialog/share?title=Look&text=Hi&url=http%3A%2F%2Fx.edu&callback=6")
        assertEquals("""kurogo.nativeAPICallback(6, null, {"shared":true})""", answer(webView, 6))
        @Suppress("DEPRECATION") val send = started(Intent.ACTION_CHOOSER).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Hi http://x.edu", send.getStringExtra(Intent.EXTRA_TEXT))
        follow(webView, "kgobridge://dialog/action?title=Pick&buttons=%5B%22A%22%2C%22B%22%5D&callback=7")
        // Clicks the second row, position 1, of the dialog's choice list built from the decoded
        // buttons A and B; the answer reports button 1.
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<android.widget.ListView>(app.R.id.dlg_choices) }.let { it.performItemClick(it.adapter.getView(1, null, it), 1, 1) }
        assertEquals("""kurogo.nativeAPICallback(7, null, {"button":1})""", answer(webView, 7))
    }
}
