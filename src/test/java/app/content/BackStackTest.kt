/*
 * Checks the main screen's per-tab back stack against the stub server. Pages are detected by the
 * base URL of the last loadDataWithBaseURL on the web view. The toolbar's state is followed after
 * a title is reported by hand. One test walks down a link and back out of the activity; the other
 * re-selects the shown tab before and after following a link.
 */
package app.content

import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.KurogoStubServer
import stubserver.awaitPage
import stubserver.startMain
import welbemex.kurogo.activity.ModuleActivity

/** A followed link goes on the tab's content stack; back goes down it (the toolbar's up action shown above the root); at its root it goes to the system. */
@RunWith(RobolectricTestRunner::class)
class BackStackTest {
    private val server = KurogoStubServer(0, Paths.get("stubs/data")).start()

    @After fun tearDown() { server.stop(); stopKoin() }

    /**
     * Polls 200 times at 50 ms intervals, about ten seconds, matching the shown page by the start
     * of its base URL.
     */
    private fun awaitPage(activity: ModuleActivity, path: String) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            val page = activity.findViewById<WebView>(app.R.id.web_view)?.let { shadowOf(it).lastLoadDataWithBaseURL }
            if (page != null && page.baseUrl.startsWith(server.baseUrl() + path)) return
            Thread.sleep(50)
        }
        throw AssertionError("$path not shown")
    }

    private fun webView(activity: ModuleActivity) = activity.findViewById<WebView>(app.R.id.web_view)

    /** The shown page reports its title (as a WebView does once the page loads); the toolbar's up action follows. */
    private fun awaitUpAction(activity: ModuleActivity, title: String, shown: Boolean) {
        // The title is pushed through the chrome client by hand; the toolbar is then polled until
        // its state matches.
        shadowOf(webView(activity)).webChromeClient.onReceivedTitle(webView(activity), title)
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if ((activity.findViewById<Toolbar>(app.R.id.toolbar).navigationContentDescription == "Back") == shown) return // at the root the button opens the drawer
            Thread.sleep(50)
        }
        throw AssertionError("up action shown: ${!shown} on $title")
    }

    @Test fun backShowsThePreviousPageThenLeavesAtTheRoot() {
        val activity = startMain(server)
        awaitPage(activity, "home")
        // a link clicked in the page
        assertTrue(shadowOf(webView(activity)).webViewClient.shouldOverrideUrlLoading(webView(activity), server.baseUrl() + "story"))
        awaitPage(activity, "story")
        awaitUpAction(activity, "Story", true)
        // The first back pops the story and shows home again.
        activity.onBackPressed()
        awaitPage(activity, "home")
        awaitUpAction(activity, "Home", false)
        // At the root the activity must still be alive before the next back.
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        // The second back, from the root, is left to the system and finishes the activity.
        assertTrue(activity.isFinishing)
    }

    /** A tap on the shown tab loads nothing while it shows its root, and loads its root again once it went down a link. */
    @Test fun reTappingTheShownTabLoadsItsRootAgain() {
        val activity = startMain(server)
        awaitPage(activity, "home")
        val bar = activity.findViewById<BottomNavigationView>(app.R.id.bottom_navigation)
        val shown = shadowOf(webView(activity)).lastLoadDataWithBaseURL
        bar.selectedItemId = bar.menu.getItem(0).itemId
        // A fixed wait of about a second, since here nothing should happen. assertSame then proves
        // no new load replaced the recorded one.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertSame(shown, shadowOf(webView(activity)).lastLoadDataWithBaseURL)
        assertTrue(shadowOf(webView(activity)).webViewClient.shouldOverrideUrlLoading(webView(activity), server.baseUrl() + "story"))
        awaitPage(activity, "story")
        // After going down a link, the same tap must load the tab's root again.
        bar.selectedItemId = bar.menu.getItem(0).itemId
        awaitPage(activity, "home")
    }
}
