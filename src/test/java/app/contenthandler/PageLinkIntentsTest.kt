/*
 * Sends link URLs to the main screen's web view client and checks what the app does with each.
 * Depending on the link, the result is an activity intent recorded by the application shadow, a
 * download manager request, a hello request to another server or site, or a switch of the active
 * tab pipeline. Results are read from the shadows, the servers' request logs and objects taken
 * from the global Koin context.
 */
package app.contenthandler

import stubserver.awaitValue as await
import android.app.DownloadManager
import android.content.Intent
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.KurogoStubServer
import stubserver.awaitPage
import stubserver.startMain
import welbemex.kurogo.activity.ModuleActivity

/** Links in a shown page that leave the app go to their apps' intents; a download link downloads; an app link or a site-switch link switches site; a link naming another tab opens there. */
@RunWith(RobolectricTestRunner::class)
class PageLinkIntentsTest {
    private val server = KurogoStubServer(0, Paths.get("stubs/data")).start()
    private val application = RuntimeEnvironment.getApplication()

    @After fun tearDown() { server.stop(); stopKoin() }


    /**
     * Each link must be claimed by the client (true), so none falls through to a web view load;
     * idling after each link lets the app handle it before the next one arrives.
     */
    private fun startAndFollow(vararg urls: String): ModuleActivity {
        val main = startMain(server)
        val webView = awaitPage(main)
        // one link at a time: the screen's request flow keeps one waiting request
        @Suppress("DEPRECATION")
        for (url in urls) { assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, url)); ShadowLooper.idleMainLooper() }
        return main
    }

    private fun started(action: String, n: Int): List<Intent> {
        val seen = mutableListOf<Intent>()
        // Each poll drains the started-activity queue into seen, keeping the intents with the
        // action, until at least n are collected; intents drained on earlier polls stay in the
        // list.
        await { generateSequence { shadowOf(application).nextStartedActivity }.filterTo(seen) { it.action == action }.takeIf { seen.size >= n } }
        return seen
    }

    @Test fun phoneMailSmsIntentAndExternalBrowserLinksStartTheirApps() {
        startAndFollow("tel:5551234", "mailto:help@example.edu", "sms:5550000",
            "intent://scan/#Intent;scheme=zxing;package=com.google.zxing.client.android;end",
            "https://www.example.org/news?_renvitro_externalbrowser=1", "webcal://cal.example.edu/events.ics?_renvitro_externalbrowser=1")
        // Six links give six VIEW intents: the five plain ones carry no package, while the intent:
        // URI carries its own.
        val views = started(Intent.ACTION_VIEW, 6)
        // The external-browser query parameter must be gone from the started URLs, so each one
        // equals its link without that query.
        assertEquals(setOf("tel:5551234", "mailto:help@example.edu", "sms:5550000", "https://www.example.org/news", "webcal://cal.example.edu/events.ics"),
            views.filter { it.`package` == null }.map { it.dataString }.toSet())
        val scan = views.single { it.`package` != null }
        assertEquals("com.google.zxing.client.android" to "zxing://scan/", scan.`package` to scan.dataString)
        assertTrue(scan.hasCategory(Intent.CATEGORY_BROWSABLE))
    }

    @Test fun aDownloadLinkGoesToTheDownloadManager() {
        startAndFollow(server.baseUrl() + "files/guide.pdf?_renvitro_download=1")
        val downloads = shadowOf(application.getSystemService(DownloadManager::class.java))
        // Exactly one request is expected; its URI is checked by prefix only, since it keeps the
        // path and a query.
        await { downloads.requestCount.takeIf { it == 1 } }
        assertTrue(shadowOf(downloads.getRequest(0)).uri.toString().startsWith(server.baseUrl() + "files/guide.pdf?"))
    }

    @Test fun anAppLinkAsksItsSiteForTheHello() {
        // A second server keeps its hello request apart from the main server's log; finally stops
        // it even when a wait fails.
        val other = KurogoStubServer(0, Paths.get("stubs/data")).start()
        try {
            val main = startAndFollow(other.baseUrl() + "?_renvitro_type=app")
            await { other.seen.firstOrNull { it.startsWith("GET /kurogo/hello.json ") } }
            // that site's tabs show, its first tab's page fetched from it
            await { main.findViewById<WebView>(app.R.id.web_view)?.let { shadowOf(it).lastLoadDataWithBaseURL }?.takeIf { it.baseUrl.startsWith(other.baseUrl() + "home") } }
            val tabs = main.findViewById<BottomNavigationView>(app.R.id.bottom_navigation).menu
            assertEquals(listOf("Home", "News", "Messages"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        } finally { other.stop() }
    }

    /** A site-switch link asks that site for the hello; its site is the one the next start asks. */
    @Test fun aSiteSwitchLinkAsksThatSiteForTheHelloAndKeepsIt() {
        val main = startAndFollow()
        // The switch link is sent only once the sequencer's site list has a value.
        await { org.koin.core.context.GlobalContext.get().get<api.sequencer.ApiSequencer>().sites.value }
        val webView = main.findViewById<WebView>(app.R.id.web_view)
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "kgo://site?_renvitro_siteswitch=medical"))
        await { server.seen.firstOrNull { it.startsWith("GET /s/medical/kurogo/hello.json ") } }
        val sequencer = org.koin.core.context.GlobalContext.get().get<api.sequencer.ApiSequencer>()
        // The launch URL is what the next start asks, so polling it until it names the medical
        // site checks that the switch was kept.
        await { sequencer.siteRequestRepository.resolveLaunchUrl().takeIf { it == server.baseUrl() + "s/medical" } }
    }

    @Test fun aLinkNamingAnotherTabOpensInThatTab() {
        startAndFollow(server.baseUrl() + "news?_renvitro_nativetab=news")
        val tabs = org.koin.core.context.GlobalContext.get().get<app.content.ContentPipelineController2>().pipelineStateHolder
        // Waits until tab index 1 is active and its content stack is named news, then until the
        // server logs a news GET that kept the native-tab parameter.
        await { tabs.value.takeIf { it.activePipelineIndex == 1 && it.pipelines[1].pipeline.contentStack.cacheName == "news" } }
        await { server.seen.firstOrNull { it.startsWith("GET /news ") && "_renvitro_nativetab" in it } }
    }
}
