package com.welbemex.beacon.playservicesgeofence

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.location.Geofence
import com.welbemex.beacon.awaitValue
import com.welbemex.beacon.call
import com.welbemex.beacon.startProximity
import com.welbemex.beacon.stopProximity
import com.welbemex.beacon.stubServer
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ProximityMessages

@RunWith(RobolectricTestRunner::class)
class GeofenceBroadcastReceiverTest {
    @After fun tearDown() { stopProximity(); stopKoin() }

    @Test fun leavingTheGeofenceOfAnActiveMessageShowsItAndReportsTheView() {
        val server = stubServer()
        try {
            val application = RuntimeEnvironment.getApplication()
            val repository = startProximity().getRepository()
            awaitValue { call { repository.clearExpired() }.takeIf { it.size == 3 } }
            // Play Services' transition broadcast, as the geofencing service sends it.
            val geofence = Geofence.Builder().setRequestId("g-campus").setCircularRegion(42.377, -71.1162, 400f)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT).setExpirationDuration(Geofence.NEVER_EXPIRE).build()
            val parcel = Parcel.obtain().apply { (geofence as Parcelable).writeToParcel(this, 0) }
            val intent = Intent().putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_EXIT)
                .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(parcel.marshall()))
            GeofenceBroadcastReceiver().onReceive(application, intent)
            val manager = application.getSystemService(NotificationManager::class.java)
            awaitValue { shadowOf(manager).allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TITLE) == "Thanks for visiting" } }
            awaitValue { ProximityMessages.views.firstOrNull { it.startsWith("welbemex.kurogo m-campus-exit ") } }
        } finally {
            server.stop()
        }
    }
}
