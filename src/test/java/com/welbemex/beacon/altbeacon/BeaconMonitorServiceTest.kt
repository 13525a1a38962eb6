package com.welbemex.beacon.altbeacon

import android.app.Notification
import android.app.NotificationManager
import beaconradio.BeaconRadio
import stubserver.awaitValue
import stubserver.call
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
import org.robolectric.Shadows.shadowOf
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
            val manager = application.getSystemService(NotificationManager::class.java)
            val notification = awaitValue {
                BeaconRadio.hear(application, "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6", 100, 7, -59, -59)
                shadowOf(manager).allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TITLE) == "Welcome to the library" }
            }
            // with its image (the stand-in's campus.png) as large icon and big picture
            assertNotNull(notification.getLargeIcon())
            assertEquals(Notification.BigPictureStyle::class.java.name, notification.extras.getString(Notification.EXTRA_TEMPLATE))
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
            val repository = startProximity("broken-image.app", bluetooth = true).getRepository()
            awaitValue { call { repository.clearExpired() }.takeIf { it.isNotEmpty() } }
            val manager = application.getSystemService(NotificationManager::class.java)
            // the image's host refuses the connection
            val notification = awaitValue {
                BeaconRadio.hear(application, "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6", 300, 1, -59, -59)
                shadowOf(manager).allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TITLE) == "The picture is missing" }
            }
            assertNull(notification.getLargeIcon())
        } finally {
            server.stop()
        }
    }
}
