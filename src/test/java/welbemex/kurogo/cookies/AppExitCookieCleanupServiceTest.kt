/*
 * Checks the app-exit cookie cleanup. With the IsEnabledAggressiveSessionCookieClearance metadata
 * set, the main screen starts AppExitCookieCleanupService. The service's onTaskRemoved then drops
 * session cookies and keeps persistent ones, and it does so only once. The static running flag
 * follows create and destroy.
 */
package welbemex.kurogo.cookies

import android.content.Intent
import android.webkit.CookieManager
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
import welbemex.kurogo.activity.ModuleActivity

@RunWith(RobolectricTestRunner::class)
class AppExitCookieCleanupServiceTest {
    @After fun tearDown() { stopKoin() }

    @Test fun theMainScreenStartsItWhenEnabledAndItClearsSessionCookiesOnceWhenTheTaskIsRemoved() {
        val application = RuntimeEnvironment.getApplication()
        // The value is padded and upper-case, so it only counts as enabled if the app trims it and
        // ignores case.
        shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName)
            .applicationInfo!!.metaData.putString("IsEnabledAggressiveSessionCookieClearance", " TRUE ")
        Robolectric.buildActivity(ModuleActivity::class.java).setup()
        // Other started services are dropped until the cleanup service's intent appears, and first
        // throws if it never does.
        val started = generateSequence { shadowOf(application).nextStartedService }
            .first { it.component!!.className == AppExitCookieCleanupService::class.java.name }

        val cookies = CookieManager.getInstance()
        cookies.setCookie("http://localhost:8765/", "session=1")
        // The expiry date makes this a persistent cookie, unlike session=1, which lasts only for
        // the session.
        cookies.setCookie("http://localhost:8765/", "kept=1; Expires=Wed, 01 Jan 2070 00:00:00 GMT")
        val controller = Robolectric.buildService(AppExitCookieCleanupService::class.java, started).create()
        assertTrue(AppExitCookieCleanupService.running)

        controller.get().onTaskRemoved(Intent())

        assertEquals("kept=1", cookies.getCookie("http://localhost:8765/"))
        // A session cookie set after the task removal must survive destroy, which shows that the
        // clearing ran only once, on onTaskRemoved.
        cookies.setCookie("http://localhost:8765/", "later=1")
        controller.destroy()
        assertFalse(AppExitCookieCleanupService.running)
        assertTrue(cookies.getCookie("http://localhost:8765/").contains("later=1"))
    }
}
