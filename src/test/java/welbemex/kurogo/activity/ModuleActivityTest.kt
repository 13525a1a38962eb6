package welbemex.kurogo.activity

import org.junit.After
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

    @Test fun launchesFromItsMainIntentAndAsksToPostNotifications() {
        val application = RuntimeEnvironment.getApplication()
        val main = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        val activity = Robolectric.buildActivity(ModuleActivity::class.java, main).setup().get()
        assertNotNull(activity.findViewById(app.R.id.module_content))
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked != null && Manifest.permission.POST_NOTIFICATIONS in asked.requestedPermissions)
    }
}
