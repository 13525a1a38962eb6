/*
 * Checks the error screen two ways. The first test builds it directly from an intent carrying
 * title, message and HTML extras. The other two tests let the main screen open it after its first
 * request to the site fails. errorScreenOf drives the second path: it stores the site, starts the
 * main screen, polls the started activities for the ErrorActivity intent, and then builds that
 * screen itself, because Robolectric only records a started activity. The stub servers here use
 * free ports rather than 8765.
 */
package welbemex.kurogo.activity

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.auth.Preferences
import java.net.ConnectException
import java.net.Socket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.awaitValue

@RunWith(RobolectricTestRunner::class)
class ErrorActivityTest {
    @After fun tearDown() { stopKoin() }

    @Test fun showsTheErrorAndItsResetServerLinkForgetsTheServerAndStartsOver() {
        val application = RuntimeEnvironment.getApplication()
        // The three extras fill the title text, the description text and the web view, and the web
        // view's reset link is exercised below.
        val intent = Intent(application, ErrorActivity::class.java)
            .putExtra("error_title", "Site unavailable").putExtra("error_message", "Try again later")
            .putExtra("error_html", "<a href='kgonative://resetserver'>Reset</a>")
        val activity = Robolectric.buildActivity(ErrorActivity::class.java, intent).setup().get()
        assertEquals("Site unavailable", activity.findViewById<TextView>(app.R.id.errorActivityTitleText).text.toString())
        assertEquals("Try again later", activity.findViewById<TextView>(app.R.id.errorActivityDescriptionText).text.toString())
        val page = activity.findViewById<WebView>(app.R.id.errorActivityDescriptionWebView)
        assertEquals(View.VISIBLE, page.visibility)

        // A LastRootServer value is stored first, so that the reset can be seen removing it.
        Preferences.getSharedPreferences().edit().putString("LastRootServer", "http://other/").commit()
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "kgonative://resetserver"))
        assertFalse(Preferences.getSharedPreferences().contains("LastRootServer"))
        val restart = shadowOf(application).nextStartedActivity
        assertEquals(ModuleActivity::class.java.name, restart.component!!.className)
    }

    /** The title and message of the error screen a main screen started on [site] of [server] opens. */
    private fun errorScreenOf(server: stubserver.KurogoStubServer, site: String = ""): List<String> {
        stubserver.pointAppAt(server, site)
        Robolectric.buildActivity(ModuleActivity::class.java).setup()
        // nextStartedActivity removes each intent it returns, so intents for other activities are
        // dropped until the ErrorActivity one appears, or awaitValue times out.
        val intent = stubserver.awaitValue { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == ErrorActivity::class.java.name } }
        val error = Robolectric.buildActivity(ErrorActivity::class.java, intent).setup().get()
        return listOf(app.R.id.errorActivityTitleText, app.R.id.errorActivityDescriptionText).map { error.findViewById<TextView>(it).text.toString() }
    }

    @Test fun aFirstHelloThatCannotReachTheServerOpensTheErrorScreenAndTheAppStartedAgainOnceItIsUpShowsTheTabs() {
        val application = RuntimeEnvironment.getApplication()
        // the site's server, down at the first start (a free port, not the manifest's, which another test run may hold)
        val down = stubserver.KurogoStubServer(0, java.nio.file.Paths.get("stubs/data")).start().apply { stop() }
        // Index 0 is the title text, and it is compared with the app's own connection error
        // string.
        assertEquals(application.getString(app.R.string.error_connection_not_established), errorScreenOf(down)[0])
        // Reusing the same port means the stored site now reaches a live server without storing
        // anything again.
        val server = stubserver.KurogoStubServer(down.port(), java.nio.file.Paths.get("stubs/data")).start()
        try {
            // Starting again from the launcher intent, as a user reopening the app would, must now
            // get through the hello and show the tabs.
            val launcher = application.packageManager.getLaunchIntentForPackage(application.packageName)
            val main = Robolectric.buildActivity(ModuleActivity::class.java, launcher).setup().get()
            val tabs = stubserver.awaitValue { main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(app.R.id.bottom_navigation)?.menu?.takeIf { it.size() > 0 } }
            assertEquals(listOf("Home", "News", "Messages"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        } finally { server.stop() }
    }

    @Test fun anUnknownSitesReplyShowsTheErrorScreenWithTheServersTitleAndMessage() {
        val server = stubserver.KurogoStubServer(0, java.nio.file.Paths.get("stubs/data")).start()
        try {
            // For the site path s/atlantis/ the server replies with its own title and message, and
            // the screen shows them unchanged.
            assertEquals(listOf("Unknown site", "There is no site named atlantis."), errorScreenOf(server, "s/atlantis/"))
        } finally { server.stop() }
    }
}
