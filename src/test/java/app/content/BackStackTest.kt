package app.content

import android.webkit.WebView
import androidx.preference.PreferenceManager
import app.page.PageRequest
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import renvitro.KurogoRouteParser
import stubserver.KurogoStubServer
import welbemex.kurogo.activity.ModuleActivity
import welbemex.kurogo.application.KurogoApplication

/** Back goes down the active tab's content stack; at its root it goes to the system. */
@RunWith(RobolectricTestRunner::class)
class BackStackTest {
    private val server = KurogoStubServer(0, Paths.get("stubs/data")).start()

    @After fun tearDown() { server.stop(); stopKoin() }

    private fun awaitPage(activity: ModuleActivity, path: String) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            val page = activity.findViewById<WebView>(app.R.id.web_view)?.let { shadowOf(it).lastLoadDataWithBaseURL }
            if (page != null && page.baseUrl.startsWith(server.baseUrl() + path)) return
            Thread.sleep(50)
        }
        throw AssertionError("$path not shown")
    }

    @Test fun backShowsThePreviousPageThenLeavesAtTheRoot() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("launch_url", "http://localhost:8765/").putString("KurogoURL", server.baseUrl()).commit()
        val activity = Robolectric.buildActivity(ModuleActivity::class.java).setup().get()
        awaitPage(activity, "home")
        val url = server.baseUrl() + "story"
        (activity.application as KurogoApplication).contentRequests.tryEmit(ContentRequest(KurogoRouteParser.parse(url)!!, PageRequest(url), ContentKind.Root))
        awaitPage(activity, "story")
        activity.onBackPressed()
        awaitPage(activity, "home")
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
