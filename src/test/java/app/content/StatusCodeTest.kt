/*
 * Drives the main screen by handing link URLs straight to the web view's client and checks each
 * reply, either by the base URL of the web view's last loaded data or by the server's request log.
 * The steps share one activity and run in order, each starting from the page the step before left
 * shown.
 */
package app.content

import android.webkit.WebView
import java.nio.file.Paths
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.KurogoStubServer
import stubserver.startMain
import welbemex.kurogo.activity.ModuleActivity

/** A page answering 603 is shown, 600 goes on to its Location, 601 loads the shown page again. */
@RunWith(RobolectricTestRunner::class)
class StatusCodeTest {
    private val server = KurogoStubServer(0, Paths.get("stubs/data")).start()

    @After fun tearDown() { server.stop(); stopKoin() }

    private fun await(what: String, done: () -> Boolean) {
        // Idles the main looper before each check so posted work runs; 200 tries 50 ms apart give
        // about 10 seconds before failing with the given message.
        repeat(200) { ShadowLooper.idleMainLooper(); if (done()) return; Thread.sleep(50) }
        throw AssertionError(what)
    }

    /**
     * True only when the web view exists, has loaded data, and that data's base URL starts with
     * the server's base URL plus path; a missing view or no load yet gives false.
     */
    private fun shown(activity: ModuleActivity, path: String) =
        activity.findViewById<WebView>(app.R.id.web_view)?.let { shadowOf(it).lastLoadDataWithBaseURL }?.baseUrl?.startsWith(server.baseUrl() + path) == true

    private fun follow(activity: ModuleActivity, path: String) = activity.findViewById<WebView>(app.R.id.web_view)
        .let { shadowOf(it).webViewClient.shouldOverrideUrlLoading(it, server.baseUrl() + path) }

    @Test fun kurogoStatusesTakeTheirPaths() {
        val activity = startMain(server)
        await("home shown") { shown(activity, "home") }
        follow(activity, "closed")
        await("603 page shown") { shown(activity, "closed") }
        follow(activity, "moved")
        await("600 went on to news") { shown(activity, "news") }
        // A reload can leave the same base URL shown, so the test counts the logged GETs of news
        // before the tap and waits for that count to grow.
        val loads = server.seen.count { it.startsWith("GET /news ") }
        follow(activity, "reload")
        await("601 reloaded news") { server.seen.count { it.startsWith("GET /news ") } > loads }
    }
}
