package com.welbemex.beacon

import android.app.NotificationManager
import android.location.LocationManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.awaitValue
import stubserver.stubServer

@RunWith(RobolectricTestRunner::class)
class ProximityActivityTest {
    @After fun tearDown() { stopProximity(); stopKoin() }

    @Test fun grantingFromThePermissionNotificationsScreenStartsTracking() {
        val server = stubServer()
        try {
            val application = RuntimeEnvironment.getApplication()
            startProximity(granted = false)
            val manager = application.getSystemService(NotificationManager::class.java)
            assertTrue(shadowOf(application).registeredReceivers.none { it.intentFilter.hasAction(LocationManager.PROVIDERS_CHANGED_ACTION) })
            val notification = awaitValue { shadowOf(manager).getNotification(R.id.location_permission_notification_id) }
            val screen = Robolectric.buildActivity(ProximityActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
            awaitValue { ShadowDialog.getLatestDialog() }.dismiss() // the rationale
            val request = awaitValue { shadowOf(screen.get()).lastRequestedPermission }
            shadowOf(application).grantPermissions(*locationAndBluetooth)
            screen.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
            screen.pause().resume()
            assertTrue(screen.get().isFinishing)
            // Tracking watches the location providers.
            assertTrue(shadowOf(application).registeredReceivers.any { it.intentFilter.hasAction(LocationManager.PROVIDERS_CHANGED_ACTION) })
        } finally {
            server.stop()
        }
    }
}
