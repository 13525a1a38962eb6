/*
 * Shadows WebView's pauseTimers and resumeTimers so they only log to a shared list. One activity
 * is then moved through foreground, background and foreground again, and the test checks the exact
 * sequence of calls after each step.
 */
package app.activity

import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView
import welbemex.kurogo.activity.SettingsActivity

/** The app's first activity in the foreground resumes WebView timers; the last one going to the background pauses them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WebViewTimersTest.TimersWebView::class])
class WebViewTimersTest {
    @Implements(WebView::class)
    class TimersWebView : ShadowWebView() {
        /**
         * The shadow records the call and does nothing else, so the list holds only what the app
         * asked for.
         */
        @Implementation fun pauseTimers() { calls += "pause" }
        @Implementation fun resumeTimers() { calls += "resume" }
    }

    /**
     * The list lives in the companion object and outlives the test instance, so it is cleared
     * here.
     */
    @After fun tearDown() { calls.clear(); stopKoin() }

    @Test fun timersFollowTheAppBetweenForegroundAndBackground() {
        // Pending main-thread work is run before the activity exists, so it cannot interleave with
        // the counted calls.
        ShadowLooper.idleMainLooper()
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        // Exactly one resume is expected, even though setup runs through create, start and resume.
        assertEquals(listOf("resume"), calls)
        controller.pause().stop()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("resume", "pause"), calls)
        controller.start().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("resume", "pause", "resume"), calls)
    }

    /**
     * Shared by the shadow instances Robolectric creates and by the test, which has no handle on
     * those instances.
     */
    companion object { val calls = mutableListOf<String>() }
}
