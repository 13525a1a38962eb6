package com.welbemex.beacon

import android.Manifest
import android.app.NotificationManager
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import welbemex.kurogo.activity.ModuleActivity

@RunWith(RobolectricTestRunner::class)
class ProximityPluginServiceTest {
    @After fun tearDown() { stopKoin() }

    @Test fun withoutLocationPermissionTheServiceAsksForItByNotification() {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(ModuleActivity::class.java).setup()
        Robolectric.buildService(ProximityPluginService::class.java).create()
        val manager = application.getSystemService(NotificationManager::class.java)
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (shadowOf(manager).getNotification(R.id.location_permission_notification_id) != null) break
            Thread.sleep(50)
        }
        assertNotNull(shadowOf(manager).getNotification(R.id.location_permission_notification_id))
    }
}
