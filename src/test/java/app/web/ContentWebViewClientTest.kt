/*
 * Checks that a link in the main module screen's loaded page is caught by the web view's client
 * and opens the QR scanner screen for a result. The test reads the last HTML loaded into the web
 * view and resolves the link's href against that page's base URL. It passes the result to
 * shouldOverrideUrlLoading, as a click would. It then builds the scanner screen from the started
 * intent, chooses a route on it and hands its result back to the main screen. Last, it waits until
 * the stub server has logged the matching request.
 */
package app.web

import stubserver.awaitValue as await
import com.welbemex.qrscanner.QRScannerActivity
import java.net.URL
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.KurogoStubServer
import stubserver.awaitPage
import stubserver.pointAppAt
import welbemex.kurogo.activity.ModuleActivity

/** A link followed in a shown page goes through the app's content-request handlers; a plugin screen's result comes back as content. */
@RunWith(RobolectricTestRunner::class)
class ContentWebViewClientTest {
    /**
     * Each test instance builds and starts its own server, and tearDown stops it, so no state
     * carries over between tests.
     */
    private val server = KurogoStubServer(0, Paths.get("stubs/data")).start()

    /**
     * stopKoin drops the global dependency graph the app built on start, so the next test's app
     * can start it again.
     */
    @After fun tearDown() { server.stop(); stopKoin() }


    @Test fun aPluginLinkInThePageOpensThePluginScreen() {
        pointAppAt(server)
        val front = Robolectric.buildActivity(ModuleActivity::class.java).setup()
        val main = front.get()
        val webView = awaitPage(main)
        val page = shadowOf(webView).lastLoadDataWithBaseURL
        // Takes the href of the anchor whose text is exactly "Scan a code"; the !! fails the test
        // if the page has no such link.
        val href = Regex("href=\"([^\"]*)\">Scan a code<").find(page.data)!!.groupValues[1]
        // the URL a click on that link gives the web view's client
        val url = URL(URL(page.baseUrl), href).toString()
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, url))
        // Other activities the main screen started for a result are pulled off the queue and
        // skipped until the scanner's intent turns up.
        val started = await { generateSequence { shadowOf(main).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == QRScannerActivity::class.java.name } }
        // Target class and request code are compared as one pair, so a failure shows both.
        assertEquals(QRScannerActivity::class.java.name to 45, started.intent.component!!.className to started.requestCode)
        // a menu link chosen on the plugin screen comes back as its result and opens as content
        val screen = Robolectric.buildActivity(QRScannerActivity::class.java, android.content.Intent(started.intent)).setup().get()
        // Acts as a tap on a menu item for the parsed "events" route on the scanner screen; parse
        // must give a route, or the !! fails.
        plugin.PluginMenuItem.handleMenuClick(screen, renvitro.KurogoRouteParser.parse(server.baseUrl() + "events")!!)
        // Returns the scanner's result code and intent to the main screen under the original
        // request intent, as the system does when the scanner closes.
        shadowOf(main).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        front.pause().resume() // the main screen comes back in front
        // The test passes only once the stub server has logged a GET for /events, which shows the
        // result was loaded as content.
        await { server.seen.firstOrNull { it.startsWith("GET /events ") } }
    }
}
