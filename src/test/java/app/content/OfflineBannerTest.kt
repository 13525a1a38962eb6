/*
 * Toggles the device's connectivity through the connectivity manager's shadow and hands loss and
 * return to the app's registered callbacks by hand. It checks the offline banner's visibility and
 * text. By counting GETs of the home page on the stub server, it proves that a tap only reloads
 * once the network is back.
 */
package app.content

import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.KurogoStubServer
import stubserver.internet
import stubserver.startMain
import welbemex.kurogo.activity.ModuleActivity

/** The main screen's offline banner shows when the device loses its network, stays when it is back, and a tap then reloads the page and hides it. */
@RunWith(RobolectricTestRunner::class)
class OfflineBannerTest {
    private val server = KurogoStubServer(0, Paths.get("stubs/data")).start()

    @After fun tearDown() { server.stop(); stopKoin() }

    /**
     * The banner is taken as the parent of the message text. Polls 200 times at 50 ms intervals.
     */
    private fun awaitBanner(activity: ModuleActivity, visibility: Int) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            val bar = activity.findViewById<TextView>(app.R.id.messageView)?.parent as View?
            if (bar?.visibility == visibility) return
            Thread.sleep(50)
        }
        throw AssertionError("banner visibility not $visibility")
    }


    @Test fun bannerShowsOfflineAndATapRetriesOnceOnline() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(ConnectivityManager::class.java)
        // The device starts online, so the screen opens without the banner.
        internet(manager, true)
        val activity = startMain(server)
        awaitBanner(activity, View.GONE)
        internet(manager, false)
        // Loss is delivered to every registered network callback directly.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(manager.activeNetwork!!) }
        awaitBanner(activity, View.VISIBLE)
        assertEquals(context.getString(app.R.string.showing_offline_content), activity.findViewById<TextView>(app.R.id.messageView).text.toString())
        val bar = activity.findViewById<TextView>(app.R.id.messageView).parent as View
        val homeLoads = { server.seen.count { it.startsWith("GET /home") } }
        val loads = homeLoads()
        bar.performClick()
        ShadowLooper.idleMainLooper()
        // A tap while offline must not request the home page again.
        assertEquals("no retry while offline", loads, homeLoads())
        internet(manager, true)
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        Thread.sleep(300); ShadowLooper.idleMainLooper()
        // The banner stays after the network returns, until it is tapped.
        assertEquals(View.VISIBLE, bar.visibility)
        bar.performClick()
        awaitBanner(activity, View.GONE)
        // Polls up to 100 times for a new home GET; return ends the test as soon as one is seen.
        repeat(100) { if (homeLoads() > loads) return; Thread.sleep(50); ShadowLooper.idleMainLooper() }
        throw AssertionError("page not reloaded")
    }
}
