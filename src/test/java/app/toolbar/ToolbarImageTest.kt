/*
 * Checks how the toolbar follows the site config: whether its container shows, whether the status
 * bar gets light or dark icons, and whether a tab shows the page title or an image. The first test
 * uses the default site, sends a title through the web chrome client and switches to the second
 * tab. The second test registers a Koin LocationRequester that always returns one fix and points
 * the app at the gulf site. It then checks that a site home without a navigation bar keeps the
 * toolbar hidden and gives dark icons.
 */
package app.toolbar

import stubserver.awaitValue as await
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.nio.file.Paths
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.KurogoStubServer
import stubserver.awaitPage
import stubserver.startMain

@RunWith(RobolectricTestRunner::class)
class ToolbarImageTest {
    @After fun tearDown() { stopKoin() }

    /** The toolbar shows, with status-bar icons that suit its colour; a tab without a navbar image shows the page title; the tab with one (News) shows its image in place of the title. */
    @Test fun theShownTabsImageReplacesTheTitle() {
        val server = KurogoStubServer(0, Paths.get("stubs/data")).start()
        try {
            val main = startMain(server)
            val webView = awaitPage(main)
            val toolbar = main.findViewById<Toolbar>(app.R.id.toolbar)
            // the site's config (a navigation bar on its home) shows the toolbar
            await { main.findViewById<android.view.View>(app.R.id.toolbar_container).takeIf { it.visibility == android.view.View.VISIBLE } }
            // the site is a test target: the toolbar shows its badge; its dark navigation bar takes light status-bar icons
            await { main.findViewById<ImageView>(app.R.id.navbar_test_badge_image).takeIf { it.visibility == android.view.View.VISIBLE && it.drawable != null } }
            // isAppearanceLightStatusBars false means light icons. The value is mapped to null
            // while it is true, so await keeps polling.
            await { androidx.core.view.WindowCompat.getInsetsController(main.window, main.window.decorView).isAppearanceLightStatusBars.takeIf { !it } }
            // The title is delivered as the web chrome client would deliver it.
            shadowOf(webView).webChromeClient.onReceivedTitle(webView, "Home")
            await { toolbar.title?.takeIf { it == "Home" } }
            val bar = main.findViewById<BottomNavigationView>(app.R.id.bottom_navigation)
            // After selecting the second tab the title must become empty, because that tab shows
            // its image instead.
            bar.selectedItemId = bar.menu.getItem(1).itemId
            await { toolbar.title.isNullOrEmpty().takeIf { it } }
            // the image view holds the image's load (Glide's request)
            await { main.findViewById<ImageView>(app.R.id.toolbar_image).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) }
        } finally {
            server.stop()
        }
    }

    /** A site without a navigation bar keeps the toolbar hidden; the status bar then shows the page, whose light colour takes dark icons. */
    @Test fun aSiteWithoutANavigationBarHidesTheToolbar() {
        val server = KurogoStubServer(0, Paths.get("stubs/data")).start()
        try {
            // the site is chosen by location
            org.koin.core.context.loadKoinModules(org.koin.dsl.module { single<app.location.LocationRequester> { app.location.LocationRequester {
                kotlinx.coroutines.flow.flowOf(app.location.LocationResult.Success(android.location.Location("gps").apply { latitude = 29.7; longitude = -95.4 })) } } })
            stubserver.pointAppAt(server, "s/gulf/")
            val main = org.robolectric.Robolectric.buildActivity(welbemex.kurogo.activity.ModuleActivity::class.java).setup().get()
            val sequencer = org.koin.core.context.GlobalContext.get().get<api.sequencer.ApiSequencer>()
            // Waits until the loaded config says the site home has no navigation bar.
            await { sequencer.configHolder.configFlow.value?.takeIf { !it.siteHomeHasNavigationBar } }
            await { main.findViewById<ImageView>(app.R.id.toolbar_image) }
            // A wait can't prove that something stays hidden, so five looper passes let pending
            // visibility changes run before the negative assertion.
            repeat(5) { org.robolectric.shadows.ShadowLooper.idleMainLooper() }
            org.junit.Assert.assertNotEquals(android.view.View.VISIBLE, main.findViewById<android.view.View>(app.R.id.toolbar_container).visibility)
            // True means dark status-bar icons, which suit the light page behind them.
            org.junit.Assert.assertTrue(androidx.core.view.WindowCompat.getInsetsController(main.window, main.window.decorView).isAppearanceLightStatusBars)
        } finally {
            server.stop()
        }
    }
}
