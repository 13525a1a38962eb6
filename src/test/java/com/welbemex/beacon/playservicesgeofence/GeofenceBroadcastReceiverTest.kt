/*
 * Checks geofence exits end to end. The start registers the active message's geofence with the
 * GeofencingStandIn shadow, and two simulated positions then cross the fence's edge outward. The
 * app then posts the message's notification and reports the view to the stub server.
 */
package com.welbemex.beacon.playservicesgeofence

import android.app.Notification
import android.app.NotificationManager
import stubserver.awaitValue
import com.welbemex.beacon.startProximity
import com.welbemex.beacon.stopProximity
import stubserver.stubServer
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playlocation.GeofencingStandIn
import stubserver.ProximityMessages

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeofencingStandIn::class])
class GeofenceBroadcastReceiverTest {
    @After fun tearDown() { stopProximity(); stopKoin() }

    @Test fun leavingTheGeofenceOfAnActiveMessageShowsItWithItsImageAndReportsTheView() {
        val server = stubServer()
        try {
            val application = RuntimeEnvironment.getApplication()
            startProximity()
            // the start monitors the active message's fence (the campus, 400 m) through Play Services
            awaitValue { GeofencingStandIn.monitored().takeIf { "g-campus" in it } }
            // This is the fence's centre, so the next move is an exit from inside it.
            GeofencingStandIn.moveTo(application, 42.3770, -71.1162)
            GeofencingStandIn.moveTo(application, 42.3900, -71.1162) // 1.4 km north: leaving it
            val manager = application.getSystemService(NotificationManager::class.java)
            // The notification is matched by its title among any others that are posted.
            val notification = awaitValue { shadowOf(manager).allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TITLE) == "Thanks for visiting" } }
            // The large icon carries the message's image.
            assertNotNull(notification.getLargeIcon())
            // View reports are recorded as text that starts with the app id and the message id;
            // only that prefix is matched.
            awaitValue { ProximityMessages.views.firstOrNull { it.startsWith("welbemex.kurogo m-campus-exit ") } }
        } finally {
            server.stop()
        }
    }
}
