/*
 * Checks that an unread count sent by a page through a kgobridge statechange URL badges the
 * toolbar's user-menu item and one bottom tab. The test waits for a loaded page and a filled
 * toolbar menu. It then passes the bridge URL to the web view client as if the page had navigated
 * to it, and reads both badges.
 */
package app.toolbar

import stubserver.awaitValue as await
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.adapters.ListenerUtil
import app.resources.IdResources
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.KurogoStubServer
import stubserver.startMain

@RunWith(RobolectricTestRunner::class)
class ToolbarBadgeTest {
    @After fun tearDown() { stopKoin() }


    /** A page's unread count (kgobridge page/statechange) badges the toolbar's user-menu item and the messaging tab. */
    @Test fun unreadCountFromThePageBadgesTheToolbarItemAndTheMessagingTab() {
        val server = KurogoStubServer(0, Paths.get("stubs/data")).start()
        try {
            val main = startMain(server)
            val toolbar = await { main.findViewById<Toolbar>(app.R.id.toolbar) }
            // The web view is taken only once a page has loaded and the toolbar menu exists, so
            // the bridge call has a menu item to badge.
            val webView = await { main.findViewById<WebView>(app.R.id.web_view)?.takeIf { shadowOf(it).lastLoadDataWithBaseURL != null && toolbar.menu.size() > 0 } }
            @Suppress("DEPRECATION")
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "kgobridge://page/statechange?unreadMessageCountState=3")
            // The badge is read through ListenerUtil under IdResources.user_menu_badge_drawable,
            // which is where the toolbar keeps it.
            val badge = await { ListenerUtil.getListener<BadgeDrawable>(toolbar, IdResources.user_menu_badge_drawable) }
            assertEquals(3, badge.number)
            val bar = main.findViewById<BottomNavigationView>(app.R.id.bottom_navigation)
            // The third tab must show the count 3 and the first tab no visible badge, so the count
            // reaches only that tab.
            assertEquals(3, await { bar.getBadge(bar.menu.getItem(2).itemId)?.takeIf { it.isVisible } }.number)
            assertEquals(null, bar.getBadge(bar.menu.getItem(0).itemId)?.takeIf { it.isVisible })
        } finally {
            server.stop()
        }
    }
}
