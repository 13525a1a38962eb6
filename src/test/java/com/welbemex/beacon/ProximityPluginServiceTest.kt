/*
 * Checks that the proximity plugin service, created without location permission, posts the
 * location permission notification. Only notifications are granted, and the main screen is set up
 * before the service is created.
 */
package com.welbemex.beacon

import android.Manifest
import android.app.NotificationManager
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.awaitValue
import welbemex.kurogo.activity.ModuleActivity

@RunWith(RobolectricTestRunner::class)
class ProximityPluginServiceTest {
    @After fun tearDown() { stopProximity(); stopKoin() }

    @Test fun withoutLocationPermissionTheServiceAsksForItByNotification() {
        val application = RuntimeEnvironment.getApplication()
        // The notification permission is granted so the service's notification can be posted;
        // location is left ungranted.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(ModuleActivity::class.java).setup()
        Robolectric.buildService(ProximityPluginService::class.java).create()
        val manager = application.getSystemService(NotificationManager::class.java)
        // The test's only check: a notification with the location permission id appears.
        awaitValue { shadowOf(manager).getNotification(R.id.location_permission_notification_id) }
    }
}
