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
        val intent = Intent(application, ErrorActivity::class.java)
            .putExtra("error_title", "Site unavailable").putExtra("error_message", "Try again later")
            .putExtra("error_html", "<a href='kgonative://resetserver'>Reset</a>")
        val activity = Robolectric.buildActivity(ErrorActivity::class.java, intent).setup().get()
        assertEquals("Site unavailable", activity.findViewById<TextView>(app.R.id.errorActivityTitleText).text.toString())
        assertEquals("Try again later", activity.findViewById<TextView>(app.R.id.errorActivityDescriptionText).text.toString())
        val page = activity.findViewById<WebView>(app.R.id.errorActivityDescriptionWebView)
        assertEquals(View.VISIBLE, page.visibility)

        Preferences.getSharedPreferences().edit().putString("LastRootServer", "http://other/").commit()
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "kgonative://resetserver"))
        assertFalse(Preferences.getSharedPreferences().contains("LastRootServer"))
        val restart = shadowOf(application).nextStartedActivity
        assertEquals(ModuleActivity::class.java.name, restart.component!!.className)
    }

    @Test fun aFirstHelloThatCannotReachTheServerOpensTheErrorScreen() {
        // nothing may answer on the app's port: another test run's stand-in there would answer the hello
        awaitValue { runCatching { Socket("localhost", 8765).close() }.exceptionOrNull() as? ConnectException }
        val application = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(ModuleActivity::class.java).setup()
        val started = awaitValue { shadowOf(application).peekNextStartedActivity()?.takeIf { it.component?.className == ErrorActivity::class.java.name } }
        assertEquals(application.getString(app.R.string.error_connection_not_established), started.getStringExtra("error_title"))
    }
}
