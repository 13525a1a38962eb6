/*
 * Starts the main screen against a local server, waits for its web view and reports the page as
 * finished. It then pauses and resumes the activity, polling the web view's last evaluated script
 * for the page event each lifecycle step should dispatch.
 */
package app.content

import stubserver.awaitValue as await
import java.nio.file.Paths
import org.junit.After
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

/** The shown page hears pagehide when the main screen pauses and pageshow when it resumes. */
@RunWith(RobolectricTestRunner::class)
class PageShowTest {
    private val server = KurogoStubServer(0, Paths.get("stubs/data")).start()

    @After fun tearDown() { server.stop(); stopKoin() }

    @Test fun pauseAndResumeReachThePage() {
        pointAppAt(server)
        val main = Robolectric.buildActivity(ModuleActivity::class.java).setup()
        val webView = awaitPage(main.get())
        // the page finishes loading, as a WebView reports it
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadDataWithBaseURL.baseUrl)
        // Each wait checks only the last evaluated script, so the hide event must be the latest
        // script injected after the pause, and the show event the latest one after the resume.
        main.pause()
        await { shadowOf(webView).lastEvaluatedJavascript?.takeIf { "'pagehide'" in it } }
        main.resume()
        await { shadowOf(webView).lastEvaluatedJavascript?.takeIf { "'pageshow'" in it } }
    }
}
