package app.content

import android.content.Intent
import android.view.View
import android.webkit.WebView
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.KurogoStubServer
import stubserver.startMain
import welbemex.kurogo.activity.ModuleActivity

/** An internal-browser link opens in the tab with the browser bar; its refresh reloads the page, its open-external button hands the page to the browser. */
@RunWith(RobolectricTestRunner::class)
class InternalBrowserTest {
    private val server = KurogoStubServer(0, Paths.get("stubs/data")).start()

    @After fun tearDown() { server.stop(); stopKoin() }

    private fun <T> await(what: String, value: () -> T?): T {
        repeat(200) { ShadowLooper.idleMainLooper(); value()?.let { return it }; Thread.sleep(50) }
        throw AssertionError(what)
    }

    private fun webView(activity: ModuleActivity) = activity.findViewById<WebView>(app.R.id.web_view)

    @Test fun internalBrowserBarActs() {
        val activity = startMain(server)
        await("home shown") { webView(activity)?.let { shadowOf(it) }?.lastLoadDataWithBaseURL?.takeIf { it.baseUrl.startsWith(server.baseUrl() + "home") } }
        shadowOf(webView(activity)).webViewClient.shouldOverrideUrlLoading(webView(activity), server.baseUrl() + "guide?_renvitro_type=external&_renvitro_nativebrowser=internal")
        val refresh = await("browser bar shown") {
            activity.findViewById<View>(app.R.id.internal_browser_control_refresh_button)?.takeIf { (it.parent.parent as View).visibility == View.VISIBLE && it.isShown }
        }
        // the bar takes the site config's navigation bar colour
        await("bar tinted") { ((refresh.parent as View).background as? android.graphics.drawable.ColorDrawable)?.color?.takeIf { it == android.graphics.Color.parseColor("#1B3A6B") } }
        val loads = server.seen.count { it.startsWith("GET /guide ") }
        refresh.performClick()
        await("page reloaded") { server.seen.count { it.startsWith("GET /guide ") }.takeIf { it > loads } }
        activity.findViewById<View>(app.R.id.internal_browser_control_open_external_button).performClick()
        val view = await("browser opened") { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals(server.baseUrl() + "guide", view.dataString)
    }
}
