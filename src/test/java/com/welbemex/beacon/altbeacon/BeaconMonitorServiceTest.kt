/*
 * Checks the notification shown when a message's beacon is heard. Both tests install the beacon
 * radio, start proximity with Bluetooth LE, wait for the stored messages and then hear the beacon
 * until the titled notification appears. The first test expects the image as both the large icon
 * and the big picture, and a view reported to the server. The second expects a message whose image
 * fails to load to be shown without an icon.
 */
package com.welbemex.beacon.altbeacon

import android.app.Notification
import beaconradio.BeaconRadio
import stubserver.awaitValue
import stubserver.call
import com.welbemex.beacon.awaitBeaconNotification
import com.welbemex.beacon.startProximity
import com.welbemex.beacon.stopProximity
import stubserver.stubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.ProximityMessages

@RunWith(RobolectricTestRunner::class)
class BeaconMonitorServiceTest {
    @After fun tearDown() { stopProximity(); stopKoin() }

    @Test fun hearingTheBeaconOfAnActiveMessageShowsItWithItsImageAndReportsTheView() {
        val server = stubServer()
        try {
            val application = RuntimeEnvironment.getApplication()
            BeaconRadio.install(application)
            val repository = startProximity(bluetooth = true).getRepository()
            awaitValue { call { repository.clearExpired() }.takeIf { it.size == 3 } }
            // Major 100, minor 7 is the beacon of the message titled "Welcome to the library".
            val notification = awaitBeaconNotification(100, 7, "Welcome to the library")
            // with its image (the stand-in's campus.png) as large icon and big picture
            assertNotNull(notification.getLargeIcon())
            // The big picture style is recorded in the notification's extras as its template class
            // name.
            assertEquals(Notification.BigPictureStyle::class.java.name, notification.extras.getString(Notification.EXTRA_TEMPLATE))
            // A view report starts with the app id followed by the message id.
            awaitValue { ProximityMessages.views.firstOrNull { it.startsWith("welbemex.kurogo m-library ") } }
        } finally {
            server.stop()
        }
    }

    @Test fun aMessageWhoseImageCannotBeLoadedIsShownWithoutIt() {
        val server = stubServer()
        try {
            val application = RuntimeEnvironment.getApplication()
            BeaconRadio.install(application)
            // Registering under "broken-image.app" makes the server give that app's messages.
            val repository = startProximity("broken-image.app", bluetooth = true).getRepository()
            // This app's message count differs from the default three, so any stored message will
            // do.
            awaitValue { call { repository.clearExpired() }.takeIf { it.isNotEmpty() } }
            // the image's host refuses the connection
            val notification = awaitBeaconNotification(300, 1, "The picture is missing")
            // With no image loaded, the notification has no large icon.
            assertNull(notification.getLargeIcon())
        } finally {
            server.stop()
        }
    }
}
