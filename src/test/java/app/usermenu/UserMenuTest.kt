/*
 * Drives the toolbar's user menu. openMenu taps the toolbar's first item, takes the newest popup
 * window and lays out its RecyclerView so that its rows exist as children. click finds a row by
 * its visible text and clicks that row's link container. The tests check the served rows, a link
 * published on the application's contentRequests flow, the launch of the settings activity, a
 * drawer footer link, the site chooser dialog and signing out. The tests read row texts through
 * texts, which walks a view tree depth first.
 */
package app.usermenu

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import api.sequencer.ApiSequencer
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.content.ContentRequest
import java.nio.file.Paths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.KurogoStubServer
import stubserver.pointAppAt
import stubserver.startMain
import welbemex.kurogo.activity.ModuleActivity
import welbemex.kurogo.activity.SettingsActivity
import welbemex.kurogo.application.KurogoApplication

@RunWith(RobolectricTestRunner::class)
class UserMenuTest {
    @After fun tearDown() { stopKoin() }

    /**
     * Texts come out in child order, so lists compare in layout order. Visibility is checked only
     * on each TextView itself, so a visible TextView inside a hidden parent still counts.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() && view.visibility == View.VISIBLE })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls at most 200 times, 50 ms apart, and throws AssertionError after about 10 s without a
     * non-null value.
     */
    private fun <T : Any> await(get: () -> T?): T {
        for (i in 0 until 200) { ShadowLooper.idleMainLooper(); get()?.let { return it }; Thread.sleep(50) }
        throw AssertionError("timed out")
    }

    /** Taps the toolbar's user-menu item and returns the popup with its rows laid out. */
    private fun openMenu(toolbar: Toolbar, previous: PopupWindow?): PopupWindow {
        // Waits until the toolbar's menu has items before tapping the first one.
        val item = await { toolbar.menu.takeIf { it.size() > 0 }?.getItem(0) }
        toolbar.menu.performIdentifierAction(item.itemId, 0)
        // Excluding previous makes a reopen wait for a new popup, because latestPopupWindow still
        // returns the old one until then.
        val popup = await { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it !== previous } }
        val list = popup.contentView as RecyclerView
        // A RecyclerView creates row views only when laid out. 800 px wide and at most 4000 px
        // tall lets every row fit, so childCount covers them all.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 800, list.measuredHeight)
        ShadowLooper.idleMainLooper() // the rows' click collectors start
        return popup
    }

    private fun click(popup: PopupWindow, title: String) {
        val list = popup.contentView as RecyclerView
        // first throws if no row shows the title.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }
        row.findViewById<View>(app.R.id.user_menu_section_link_container).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The toolbar's user-menu item shows the served menu; a link closes it and opens its content, the settings link the settings. */
    @Test fun toolbarUserMenuShowsServedMenuAndItsLinksAct() {
        val server = KurogoStubServer(0, Paths.get("stubs/data")).start()
        try {
            val activity = startMain(server)
            val application = activity.application as KurogoApplication
            val toolbar = await { activity.findViewById<Toolbar>(app.R.id.toolbar) } // bound once the screen's toolbar slot fills
            val menu = openMenu(toolbar, null)
            // The rows must match exactly and in this order.
            assertEquals(listOf("You", "Messages", "Sign in", "Change site", "Change region", "Settings"), texts(menu.contentView))

            val scope = GlobalContext.get().get<CoroutineScope>(named("appScope"))
            // The collector is started and the looper idled before the click, so it is already
            // waiting when the menu sends its request.
            val opened = scope.async { application.contentRequests.first { it.requestSource == ContentRequest.Source.MENU } }
            ShadowLooper.idleMainLooper()
            click(menu, "Messages")
            assertFalse(menu.isShowing)
            // isCompleted is checked first, so the request must have been sent during the click's
            // own looper idle.
            assertTrue(opened.isCompleted && runBlocking { opened.await() }.renviTro.url!!.contains("/messages"))

            // The menu is reopened with the closed popup excluded before Settings is clicked.
            click(openMenu(toolbar, menu), "Settings")
            // nextStartedActivity returns the intent that the activity tried to start.
            assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            server.stop()
        }
    }

    /** On a site whose drawer lists no links, the user menu shows the drawer's footer; its link loads its page in the active tab. */
    @Test fun userMenuFooterLinkLoadsItsPage() {
        val server = KurogoStubServer(0, Paths.get("stubs/data")).start()
        try {
            pointAppAt(server, "s/medical/")
            val activity = Robolectric.buildActivity(ModuleActivity::class.java).setup().get()
            val list = openMenu(await { activity.findViewById<Toolbar>(app.R.id.toolbar) }, null).contentView as RecyclerView
            (0 until list.childCount).map { list.getChildAt(it) }.first { "All sites" in texts(it) }.performClick()
            val page = await { activity.findViewById<WebView>(app.R.id.web_view)?.let { shadowOf(it).lastLoadDataWithBaseURL }?.takeIf { it.baseUrl.startsWith(server.baseUrl() + "s/medical/sites") } }
            assertTrue(page.data, page.data.contains("<p>/sites on Medical School</p>"))
        } finally {
            server.stop()
        }
    }

    /** "Change site" lists the kept sites in the site chooser; the picked site is switched to and shows its tabs. */
    @Test fun changeSiteListsTheSitesAndThePickedSiteShowsItsTabs() {
        val server = KurogoStubServer(0, Paths.get("stubs/data")).start()
        try {
            pointAppAt(server, "s/medical/") // a site that shows only its login page, without tabs
            val activity = Robolectric.buildActivity(ModuleActivity::class.java).setup().get()
            // Waits until the sites are loaded so the chooser has entries.
            await { GlobalContext.get().get<ApiSequencer>().sites.value }
            click(openMenu(await { activity.findViewById<Toolbar>(app.R.id.toolbar) }, null), "Change site")
            val list = await { ShadowDialog.getLatestDialog() as AlertDialog? }.listView
            // The entries' toString values must list the kept sites in this order.
            assertEquals(listOf("Main Campus", "Medical School", "Gulf Campus"), (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
            // Picks the first entry, Main Campus, which has tabs, unlike the medical site.
            list.performItemClick(null, 0, 0)
            await { activity.findViewById<BottomNavigationView>(app.R.id.bottom_navigation)?.menu?.takeIf { menu -> (0 until menu.size()).map { menu.getItem(it).title?.toString() } == listOf("Home", "News", "Messages") } }
        } finally {
            server.stop()
        }
    }

    /** Signed in on a site requiring a login, the user menu's Sign out (_kurogo_login_logout) ends the session: the login page shows, and pages are anonymous again. */
    @Test fun signOutLeavesThePagesAnonymous() {
        val server = KurogoStubServer(0, Paths.get("stubs/data")).start()
        try {
            stubserver.pointAppAt(server, "s/medical/")
            val activity = org.robolectric.Robolectric.buildActivity(welbemex.kurogo.activity.ModuleActivity::class.java).setup().get()
            // Waits until the last loaded page's base URL is under the medical site's path, then
            // returns its HTML.
            fun page(path: String) = await { activity.findViewById<android.webkit.WebView>(app.R.id.web_view)?.let { shadowOf(it).lastLoadDataWithBaseURL }
                ?.takeIf { it.baseUrl.startsWith(server.baseUrl() + "s/medical$path") }?.data }
            fun open(link: String) = activity.findViewById<android.webkit.WebView>(app.R.id.web_view).let {
                @Suppress("DEPRECATION")
                shadowOf(it).webViewClient.shouldOverrideUrlLoading(it, link)
            }
            // Submits the login page's form with the demo credentials.
            open(stubserver.formLink(page("/login"), "username" to "demo", "password" to "demo"))
            assertTrue(page("/home").contains("signed in as demo"))
            val toolbar = await { activity.findViewById<Toolbar>(app.R.id.toolbar) }
            var menu: PopupWindow? = null // opened again until the signed-in user's menu (the hello's menus) is served
            // menu is updated on each try, so every attempt waits for a popup newer than the last.
            // Polling repeats until a menu showing Sign out appears, and that row is then clicked.
            click(await { openMenu(toolbar, menu).also { menu = it }.takeIf { "Sign out" in texts(it.contentView) } }, "Sign out")
            assertTrue(page("/login").contains("<form"))
            open(server.baseUrl() + "s/medical/home")
            // Loading home again after sign-out must not show any signed-in user.
            assertFalse(page("/home").contains("signed in"))
        } finally {
            server.stop()
        }
    }
}
