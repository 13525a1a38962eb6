/*
 * Opens the navigation drawer from the toolbar's menu button. It checks the visible texts of the
 * served menu in order, then taps a link. Because Robolectric neither animates nor lays out views,
 * the test advances the drawer's slide and measures and lays out the list itself before reading
 * rows.
 */
package app.content

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import stubserver.awaitValue as await
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.KurogoStubServer
import stubserver.startMain

/** The toolbar's menu button opens the drawer; it lists the served navigation menu (section, links, footer); a tapped link closes it and loads its page in the active tab. */
@RunWith(RobolectricTestRunner::class)
class DrawerMenuTest {
    private val server = KurogoStubServer(0, Paths.get("stubs/data")).start()

    @After fun tearDown() { server.stop(); stopKoin() }

    /**
     * Collects non-empty texts of visible TextViews depth-first in child order. Only each
     * TextView's own visibility is checked, and other view types add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() && view.visibility == View.VISIBLE })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test fun drawerListsMenuAndLinkOpensContent() {
        val activity = startMain(server)
        val drawer = await { activity.findViewById<DrawerLayout>(app.R.id.screen_view_model_drawer) }
        // Waits until the menu's adapter holds more than three items.
        val list = await { activity.findViewById<RecyclerView>(app.R.id.navigation_menu_items)?.takeIf { (it.adapter?.itemCount ?: 0) > 3 } }
        // The menu button is found among the toolbar's direct children by its content description.
        val menuButton = await { activity.findViewById<Toolbar>(app.R.id.toolbar)?.let { t -> (0 until t.childCount).map { t.getChildAt(it) }.firstOrNull { it.contentDescription == "Open menu" } } }
        menuButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        drawer.computeScroll() // the opening slide's next frame (Robolectric draws none)
        // The list is measured 800 px wide with up to 4000 px of height, then laid out, so the
        // RecyclerView creates its rows and texts can read them.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 800, list.measuredHeight)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        assertEquals(listOf("Explore", "Home", "News", "Latest stories", "Events", "This week", "All sites"), texts(list))

        (0 until list.childCount).map { list.getChildAt(it) }.first { "Events" in texts(it) }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // the active tab shows the page the server served for the link
        val page = await { activity.findViewById<WebView>(app.R.id.web_view)?.let { shadowOf(it).lastLoadDataWithBaseURL }?.takeIf { it.baseUrl.startsWith(server.baseUrl() + "events") } }
        // The page's data must hold the paragraph the server rendered for the events path.
        assertTrue(page.data, page.data.contains("<p>/events on Main Campus</p>"))
        drawer.computeScroll() // the closing slide's next frame (Robolectric draws none)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
    }
}
