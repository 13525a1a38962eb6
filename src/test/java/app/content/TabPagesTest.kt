/*
 * Starts the main screen against the server on the manifest's fixed port and checks the tabbed
 * pages: the first tab's page and its theme colours, background loads of the other tabs, a tab
 * switch, and a site whose login leaves a single tab. Each test runs inside withServer, which
 * stops the server even when an assertion fails, and reads pages by polling the web view's last
 * loaded data.
 */
package app.content

import android.app.Activity
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.KurogoStubServer
import welbemex.kurogo.activity.ModuleActivity

@RunWith(RobolectricTestRunner::class)
class TabPagesTest {
    @After fun tearDown() { stopKoin() }

    /** Idles the main looper until the shown web view has loaded a page at [path]; returns its page. */
    private fun awaitPage(activity: Activity, path: String): String? {
        // Polls up to 200 times, 50 ms apart (about 10 seconds), and returns null rather than
        // failing, so each test's own assertion reports the miss.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            val page = activity.findViewById<WebView>(app.R.id.web_view)?.let { shadowOf(it).lastLoadDataWithBaseURL }
            // The base URL is matched against a fixed host and port, so this helper only sees
            // pages served from port 8765.
            if (page != null && page.baseUrl.startsWith("http://localhost:8765$path")) return page.data
            Thread.sleep(50)
        }
        return null
    }

    /**
     * Returns the block's result; the finally stops the server whether the block returns or
     * throws.
     */
    private fun <T> withServer(block: (KurogoStubServer) -> T): T {
        // the port is the manifest's (stubServer waits while another test run holds it)
        val server = stubserver.stubServer()
        try { return block(server) } finally { server.stop() }
    }

    @Test fun theFirstTabsPageIsFetchedAndShownInTheWebView() = withServer { server ->
        val activity = Robolectric.buildActivity(ModuleActivity::class.java).setup().get()
        val page = awaitPage(activity, "/home")
        assertTrue(page != null && page.contains("/home on"))
        // the tab bar, the tabs' and the page's background take the site config's theme
        val bar = activity.findViewById<BottomNavigationView>(app.R.id.bottom_navigation)
        // Polls until the bar's background is a solid colour drawable equal to the theme colour;
        // any other drawable or colour keeps it waiting.
        stubserver.awaitValue { (bar.background as? android.graphics.drawable.ColorDrawable)?.color?.takeIf { it == android.graphics.Color.parseColor("#F4F4F4") } }
        val tabs = activity.findViewById<android.view.View>(app.R.id.tabbed_content_container).parent as android.view.View
        assertEquals(android.graphics.Color.WHITE, (tabs.background as android.graphics.drawable.ColorDrawable).color)
        assertEquals(android.graphics.Color.WHITE, shadowOf(activity.findViewById<WebView>(app.R.id.web_view)).backgroundColor)
        // the other tabs load in the background, marked as such; the shown tab's load is in the foreground
        stubserver.awaitValue { server.seen.firstOrNull { it.startsWith("GET /news ") && it.endsWith(" X-Kurogo-Background-Load") } }
        assertTrue(server.seen.any { it.startsWith("GET /home ") && !it.endsWith(" X-Kurogo-Background-Load") })
    }

    @Test fun switchingTabsShowsThatTabsPage() = withServer {
        val activity = Robolectric.buildActivity(ModuleActivity::class.java).setup().get()
        awaitPage(activity, "/home")
        val bar = activity.findViewById<BottomNavigationView>(app.R.id.bottom_navigation)
        // Setting the selected item id to the second menu item goes through the same selection
        // path as tapping that tab.
        bar.selectedItemId = bar.menu.getItem(1).itemId
        val page = awaitPage(activity, "/news")
        assertTrue(page != null && page.contains("/news on"))
    }

    /** A site that requires a login shows its login page as its only tab. */
    @Test fun aSiteRequiringLoginShowsOnlyItsLoginPage() = withServer {
        stubserver.pointAppAt(it, "s/medical/")
        val activity = Robolectric.buildActivity(ModuleActivity::class.java).setup().get()
        val page = awaitPage(activity, "/s/medical/login")
        assertTrue(page != null && page.contains("<form"))
        // The pipeline state is read from the controller in the global Koin context; one pipeline
        // stands for the single login tab.
        val tabs = org.koin.core.context.GlobalContext.get().get<ContentPipelineController2>().pipelineStateHolder.value
        assertEquals(1, tabs.pipelines.size)
    }
}
