/*
 * Opens a link marked for the internal browser and drives the browser bar's buttons. It fakes the
 * web view's history and page-finished callbacks so back and forward can enable and disable. The
 * stub server's request log proves that refresh reached the server. The test then checks the
 * intent the open-external button starts.
 */
package app.content

import android.content.Intent
import android.view.View
import android.webkit.WebView
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.KurogoStubServer
import stubserver.startMain
import welbemex.kurogo.activity.ModuleActivity

/** An internal-browser link opens in the tab with the browser bar; its back and forward step the page's own history, its refresh reloads the page, its open-external button hands the page to the browser. */
@RunWith(RobolectricTestRunner::class)
class InternalBrowserTest {
    private val server = KurogoStubServer(0, Paths.get("stubs/data")).start()

    @After fun tearDown() { server.stop(); stopKoin() }

    /**
     * Polls 200 times at 50 ms intervals and fails with the given description.
     */
    private fun <T> await(what: String, value: () -> T?): T {
        repeat(200) { ShadowLooper.idleMainLooper(); value()?.let { return it }; Thread.sleep(50) }
        throw AssertionError(what)
    }

    private fun webView(activity: ModuleActivity) = activity.findViewById<WebView>(app.R.id.web_view)

    @Test fun internalBrowserBarActs() {
        val activity = startMain(server)
        await("home shown") { webView(activity)?.let { shadowOf(it) }?.lastLoadDataWithBaseURL?.takeIf { it.baseUrl.startsWith(server.baseUrl() + "home") } }
        // The query parameters mark the link as external and ask for the internal browser.
        shadowOf(webView(activity)).webViewClient.shouldOverrideUrlLoading(webView(activity), server.baseUrl() + "guide?_renvitro_type=external&_renvitro_nativebrowser=internal")
        val refresh = await("browser bar shown") {
            // The bar counts as shown only when its outer container is visible and the refresh
            // button is actually shown.
            activity.findViewById<View>(app.R.id.internal_browser_control_refresh_button)?.takeIf { (it.parent.parent as View).visibility == View.VISIBLE && it.isShown }
        }
        // the bar takes the site config's navigation bar colour
        await("bar tinted") { ((refresh.parent as View).background as? android.graphics.drawable.ColorDrawable)?.color?.takeIf { it == android.graphics.Color.parseColor("#1B3A6B") } }
        // back and forward follow the web view's own history (a page it went on to by itself, as after a form post)
        val bar = refresh.parent as View
        val back = bar.findViewById<View>(app.R.id.internal_browser_control_back_button)
        val forward = bar.findViewById<View>(app.R.id.internal_browser_control_forward_button)
        // With no history yet, back must be disabled.
        assertFalse(back.isEnabled)
        val page = (bar.parent.parent as View).findViewById<WebView>(app.R.id.web_view)
        shadowOf(page).pushEntryToHistory(server.baseUrl() + "guide")
        shadowOf(page).pushEntryToHistory(server.baseUrl() + "guide/step2")
        // Two history entries plus a page-finished callback make the bar recompute its buttons
        // from the web view.
        shadowOf(page).webViewClient.onPageFinished(page, server.baseUrl() + "guide/step2")
        await("back enabled") { back.takeIf { it.isEnabled } }
        back.performClick()
        await("went back") { shadowOf(page).goBackInvocations.takeIf { it == 1 } }
        // Finishing on the first entry must enable forward and disable back.
        shadowOf(page).webViewClient.onPageFinished(page, server.baseUrl() + "guide")
        await("forward enabled") { forward.takeIf { it.isEnabled && !back.isEnabled } }
        forward.performClick()
        await("went forward") { shadowOf(page).goForwardInvocations.takeIf { it == 1 } }
        // GETs of the guide are counted before refresh, so the reload is proved by a higher count
        // afterwards.
        val loads = server.seen.count { it.startsWith("GET /guide ") }
        refresh.performClick()
        await("page reloaded") { server.seen.count { it.startsWith("GET /guide ") }.takeIf { it > loads } }
        activity.findViewById<View>(app.R.id.internal_browser_control_open_external_button).performClick()
        val view = await("browser opened") { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        // The browser must be opened with a view intent for the guide URL.
        assertEquals(server.baseUrl() + "guide", view.dataString)
    }
}
