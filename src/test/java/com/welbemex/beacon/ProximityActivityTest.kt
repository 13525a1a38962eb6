/*
 * Checks the proximity screen's two ways in from notifications: the location permission request
 * and a tapped message. The first test starts proximity without location grants and confirms that
 * nothing watches provider changes. It opens the screen from the permission notification's intent,
 * grants the permissions and expects tracking to start. The second test hears a message's beacon,
 * opens the screen from that notification's intent while the main screen is stopped, and expects
 * the main screen's web view to load the message's link.
 */
package com.welbemex.beacon

import android.app.Notification
import android.app.NotificationManager
import android.location.LocationManager
import android.webkit.WebView
import beaconradio.BeaconRadio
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
import stubserver.awaitPage
import stubserver.awaitValue
import stubserver.call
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
            // Before any grant, no receiver listens for provider changes, so tracking has not
            // started yet.
            assertTrue(shadowOf(application).registeredReceivers.none { it.intentFilter.hasAction(LocationManager.PROVIDERS_CHANGED_ACTION) })
            val notification = awaitValue { shadowOf(manager).getNotification(R.id.location_permission_notification_id) }
            // The pending intent's saved intent starts the screen as a tap on the notification
            // would.
            val screen = Robolectric.buildActivity(ProximityActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
            awaitValue { ShadowDialog.getLatestDialog() }.dismiss() // the rationale
            val request = awaitValue { shadowOf(screen.get()).lastRequestedPermission }
            shadowOf(application).grantPermissions(*locationAndBluetooth)
            // An IntArray of that size is all zeros, and zero is PERMISSION_GRANTED, so every
            // requested permission is reported as granted.
            screen.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
            // Pausing and resuming lets the screen check the permissions again, after which it
            // finishes.
            screen.pause().resume()
            assertTrue(screen.get().isFinishing)
            // Tracking watches the location providers.
            assertTrue(shadowOf(application).registeredReceivers.any { it.intentFilter.hasAction(LocationManager.PROVIDERS_CHANGED_ACTION) })
        } finally {
            server.stop()
        }
    }

    /** A proximity message's notification, tapped, loads the message's link in the main screen's active tab. */
    @Test fun tappingAMessageNotificationLoadsItsLinkInTheMainScreen() {
        val server = stubServer()
        try {
            val application = RuntimeEnvironment.getApplication()
            // The radio is installed before startProximity, so the AltBeacon manager it starts is
            // bound to this test's radio.
            BeaconRadio.install(application)
            // bluetooth = true turns on both the LE feature and the adapter.
            val repository = startProximity(bluetooth = true).getRepository()
            awaitPage(mainScreen.get())
            // All three messages must be stored before the beacon is heard, or there is nothing to
            // notify.
            awaitValue { call { repository.clearExpired() }.takeIf { it.size == 3 } }
            val notification = awaitBeaconNotification(100, 7, "Welcome to the library")
            // the tap: the message's screen opens over the main screen and closes; the main screen is back
            mainScreen.pause().stop()
            val screen = Robolectric.buildActivity(ProximityActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
            // The message screen finishes during setup, once it has handed the link on.
            assertTrue(screen.get().isFinishing)
            screen.pause()
            // Brings the main screen back before the message screen is stopped and destroyed, the
            // order the system uses when a finishing activity leaves.
            mainScreen.restart().start().resume()
            screen.stop().destroy()
            // the message's link (/exhibits/north) is the page the main screen shows
            val page = awaitValue { mainScreen.get().findViewById<WebView>(app.R.id.web_view)?.let { shadowOf(it).lastLoadDataWithBaseURL }?.takeIf { it.baseUrl.startsWith(server.baseUrl() + "exhibits/north") } }
            // The page data is the failure message, so a mismatch shows what was loaded.
            assertTrue(page.data, page.data.contains("<p>/exhibits/north on Main Campus</p>"))
        } finally {
            server.stop()
        }
    }
}
