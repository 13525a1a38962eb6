/*
 * Checks the two login screens. LoginActivity receives the return from a login, hands its URL to
 * the main screen and finishes. TabLoginActivity opens the login page in a browser and cancels
 * when it is resumed. The tab test starts TabLoginActivity twice: first with no browser installed,
 * where it sends a plain VIEW intent, and then with a fake package registered as both a browser
 * and a custom tabs service, where the intent targets that package.
 */
package welbemex.kurogo.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welbemex.kurogo.application.KurogoApplication

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * A getter rather than a stored value, so each use reads the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as KurogoApplication

    @After fun tearDown() { stopKoin() }

    @Test fun loginReturnOpensItsReturnUrlOnTheMainScreen() {
        val back = Intent(app, LoginActivity::class.java).putExtra("url", "http://localhost:8765/news?loggedin=1")
        val activity = Robolectric.buildActivity(LoginActivity::class.java, back).setup().get()
        assertEquals(ModuleActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // The replay cache of contentRequests keeps the requests already posted, and last() is the
        // one LoginActivity posted for its url extra.
        assertTrue(app.contentRequests.replayCache.last().renviTro.url!!.startsWith("http://localhost:8765/news?loggedin=1"))
        // the browser's return link with no extras still leads back to the main screen
        val bare = Robolectric.buildActivity(LoginActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("kurogo://auth/"))).setup().get()
        assertEquals(ModuleActivity::class.java.name, shadowOf(bare).nextStartedActivity.component!!.className)
    }

    @Test fun tabLoginOpensACustomTabElseTheBrowserAndCancelsOnTheNextResume() {
        val login = Intent(app, TabLoginActivity::class.java).putExtra("LoginActivity", "http://localhost:8765/login")
        val browser = Robolectric.buildActivity(TabLoginActivity::class.java, login).setup()
        val view = shadowOf(browser.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertTrue(view.dataString!!.startsWith("http://localhost:8765/login"))
        // A null package leaves the choice of app to the system, because no custom tabs provider
        // is registered yet.
        assertNull(view.`package`)
        // Pausing and then resuming stands in for coming back from the browser, which makes the
        // screen finish with RESULT_CANCELED.
        browser.pause().resume()
        assertTrue(browser.get().isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(browser.get()).resultCode)

        val pm = shadowOf(app.packageManager)
        // com.tabs is registered both as a handler of http VIEW intents and as a provider of the
        // custom tabs service, which is what the screen looks for.
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.tabs"; name = "Browser" } })
        pm.addResolveInfoForIntent(Intent("android.support.customtabs.action.CustomTabsService").setPackage("com.tabs"),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "com.tabs"; name = "Tabs" } })
        // This makes bindService for the custom tabs action return false, so no service connection
        // is made, yet the tab intent must still name com.tabs.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        // A fresh TabLoginActivity is built, because the first one has finished.
        val tab = shadowOf(Robolectric.buildActivity(TabLoginActivity::class.java, login).setup().get()).nextStartedActivity
        assertEquals("com.tabs", tab.`package`)
        assertTrue(tab.dataString!!.startsWith("http://localhost:8765/login"))
        assertTrue(tab.hasExtra("android.support.customtabs.extra.TOOLBAR_COLOR"))
        // the tab names the app's keep-alive service for the browser to bind
        assertEquals(android.content.ComponentName(app, welbemex.kurogo.login.KeepAliveService::class.java),
            tab.getParcelableExtra<Intent>("android.support.customtabs.extra.KEEP_ALIVE")!!.component)
    }
}
