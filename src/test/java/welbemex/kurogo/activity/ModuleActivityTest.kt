package welbemex.kurogo.activity

import org.junit.After
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.nio.file.Paths
import org.robolectric.shadows.ShadowLooper
import stubserver.KurogoStubServer
import kotlinx.coroutines.launch
import android.content.Intent
import android.net.Uri
import app.activity.ActivityResultData
import org.junit.Assert.assertEquals
import welbemex.kurogo.application.KurogoApplication
import android.Manifest
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModuleActivityTest {
    @After fun tearDown() { stopKoin() }

    /**
     * The permission request is read right after setup, and the orientation only after the main
     * looper has drained the work posted during setup.
     */
    @Test fun launchesFromItsMainIntentAndAsksToPostNotifications() {
        val application = RuntimeEnvironment.getApplication()
        val main = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        val activity = Robolectric.buildActivity(ModuleActivity::class.java, main).setup().get()
        assertNotNull(activity.findViewById(app.R.id.module_content))
        // lastRequestedPermission is null when the activity asked for no permission at all, which
        // the null check turns into a failed assertion.
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked != null && Manifest.permission.POST_NOTIFICATIONS in asked.requestedPermissions)
        ShadowLooper.idleMainLooper()
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    }

    @Test fun deepLinkBecomesTheInitialRequestWithInternalDefaults() {
        // The link only asks for navigation parent current, yet the resulting request reports
        // internal both as its _renvitro_type parameter and as its navigationParent.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:8765/news?_renvitro_navigationparent=current"))
        Robolectric.buildActivity(ModuleActivity::class.java, link).setup()
        val request = (RuntimeEnvironment.getApplication() as KurogoApplication).contentRequests.replayCache.last()
        assertEquals("internal", request.renviTro.getParam("_renvitro_type"))
        assertEquals("internal", request.renviTro.navigationParent)
        assertTrue(request.renviTro.url!!.startsWith("http://localhost:8765/news"))
    }

    @Test fun activityResultIsPostedOnTheEventBus() {
        val application = RuntimeEnvironment.getApplication() as KurogoApplication
        val seen = mutableListOf<Any>()
        // With the Unconfined dispatcher the collector starts at once on this thread, so it is
        // subscribed before the activity exists and can post anything.
        val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined)
        val job = scope.launch { application.eventBus.events.collect { seen += it } }
        val activity = Robolectric.buildActivity(ModuleActivity::class.java).setup().get()
        val data = Intent().putExtra("url", "http://localhost:8765/")
        val request = Intent(activity, SettingsActivity::class.java)
        activity.startActivityForResult(request, 7)
        // receiveResult delivers RESULT_OK and data for request code 7, as if SettingsActivity had
        // returned them.
        shadowOf(activity).receiveResult(request, android.app.Activity.RESULT_OK, data)
        // Cancelling the job keeps the collector from outliving the test.
        job.cancel()
        // The === check requires the exact Intent instance to be posted, not an equal copy.
        assertTrue(seen.any { it is ActivityResultData && it.requestCode == 7 && it.data === data })
    }

    @Test fun showsTheSiteTabsFromTheServersHelloResponse() {
        // This test uses the manifest's fixed port 8765, because the activity is started without
        // pointAppAt and so reaches the site the manifest names.
        val server = KurogoStubServer(8765, Paths.get("stubs/data")).start()
        try {
            val activity = Robolectric.buildActivity(ModuleActivity::class.java).setup().get()
            var tabs: android.view.Menu? = null
            // Up to 100 rounds with 50 ms sleeps, about five seconds, with the main looper drained
            // each time so the hello reply can be applied to the navigation view.
            for (i in 0 until 100) {
                ShadowLooper.idleMainLooper()
                tabs = activity.findViewById<BottomNavigationView>(app.R.id.bottom_navigation)?.menu
                if (tabs != null && tabs.size() > 0) break
                Thread.sleep(50)
            }
            // tabs!! fails the test if the navigation view never appeared at all.
            assertEquals(listOf("Home", "News", "Messages"), (0 until tabs!!.size()).map { tabs.getItem(it).title.toString() })
        } finally {
            server.stop()
        }
    }
}
