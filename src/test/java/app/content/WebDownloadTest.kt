/*
 * Waits for the main screen's web view to show the home page, then calls its download listener as
 * the web view would for a PDF. The shadow download manager must then hold one request for that
 * exact URL.
 */
package app.content

import android.app.DownloadManager
import android.webkit.WebView
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.KurogoStubServer
import stubserver.startMain

/** A file the page's web view is asked to download goes to the system download manager. */
@RunWith(RobolectricTestRunner::class)
class WebDownloadTest {
    private val server = KurogoStubServer(0, Paths.get("stubs/data")).start()

    @After fun tearDown() { server.stop(); stopKoin() }

    private fun <T> await(what: String, value: () -> T?): T {
        // Returns the first non-null value, so callers get back the view or manager they waited
        // for; after 200 tries 50 ms apart it fails with the message.
        repeat(200) { ShadowLooper.idleMainLooper(); value()?.let { return it }; Thread.sleep(50) }
        throw AssertionError(what)
    }

    @Test fun pageDownloadGoesToTheDownloadManager() {
        val context = RuntimeEnvironment.getApplication()
        val activity = startMain(server)
        val webView = await("home shown") { activity.findViewById<WebView>(app.R.id.web_view)?.takeIf { shadowOf(it).lastLoadDataWithBaseURL?.baseUrl?.startsWith(server.baseUrl() + "home") == true } }
        shadowOf(webView).downloadListener.onDownloadStart(server.baseUrl() + "files/timetable.pdf", "agent", null, "application/pdf", 10)
        val manager = shadowOf(context.getSystemService(DownloadManager::class.java))
        await("download enqueued") { manager.takeIf { it.requestCount == 1 } }
        // The test does not fix the request's id, so ids 0 to 2 are tried and the first existing
        // request is the one checked.
        assertEquals(server.baseUrl() + "files/timetable.pdf", shadowOf((0L..2L).firstNotNullOf { manager.getRequest(it) }).uri.toString())
    }
}
