/*
 * Starts the main screen from a view intent for a messaging URL on the stub server. It waits for
 * that URL to be loaded in the web view, then checks that the bottom bar's selected item is the
 * third tab.
 */
package app.content

import stubserver.awaitValue as await
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.KurogoStubServer
import stubserver.startMain
import welbemex.kurogo.activity.ModuleActivity

/** An app link to messaging opens the main screen, which waits for the hello's tabs and shows it in the messaging tab. */
@RunWith(RobolectricTestRunner::class)
class MessagingAppLinkTest {
    private val server = KurogoStubServer(0, Paths.get("stubs/data")).start()

    @After fun tearDown() { server.stop(); stopKoin() }

    @Test fun theLinkOpensInTheMessagingTab() {
        val context = RuntimeEnvironment.getApplication()
        // An explicit view intent to ModuleActivity carries the messaging URL as its data.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "kurogo_messaging/inbox"), context, ModuleActivity::class.java)
        val main = startMain(server, link)
        // Waits until the web view has loaded data whose base URL holds the inbox path.
        await { main.findViewById<WebView>(app.R.id.web_view)?.let { shadowOf(it).lastLoadDataWithBaseURL }?.takeIf { it.baseUrl.contains("kurogo_messaging/inbox") } }
        val bar = main.findViewById<BottomNavigationView>(app.R.id.bottom_navigation)
        // the hello's third tab is "messaging"
        assertEquals(bar.menu.getItem(2).itemId, bar.selectedItemId)
    }
}
