/*
 * Runs proximity with location off and checks that the start opens the location settings screen.
 * It then checks that turning location on and broadcasting the provider change runs a new cycle,
 * which updates the one active geofence. LocationSettingsStandIn is installed as a Robolectric
 * shadow for this test.
 */
package com.welbemex.beacon.devicestatus

import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import stubserver.awaitValue
import com.welbemex.beacon.startProximity
import com.welbemex.beacon.stopProximity
import stubserver.stubServer
import logging.ProximityLogging
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import playlocation.LocationSettingsStandIn

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LocationSettingsStandIn::class])
class LocationStatusMonitorTest {
    @After fun tearDown() { stopProximity(); stopKoin() }

    @Test fun locationOffPromptsToTurnItOnAndTurnedOnMonitorsGeofencesAgain() {
        val server = stubServer()
        try {
            val application = RuntimeEnvironment.getApplication()
            val locationManager = shadowOf(application.getSystemService(LocationManager::class.java))
            // Turned off before the start, so the first status check already finds location
            // disabled.
            locationManager.setLocationEnabled(false)
            startProximity()
            awaitValue { shadowOf(application).nextStartedActivity?.takeIf { it.action == Settings.ACTION_LOCATION_SOURCE_SETTINGS } }
            // the start's own cycle has added the geofences (failing here: no Play Services geofencing); then the switch
            awaitValue { ShadowLog.getLogs().firstOrNull { it.msg.startsWith("Error adding geofences") } }
            // A thread-safe list, since the log handler may be called off the test thread while
            // the test reads it.
            val logs = java.util.concurrent.CopyOnWriteArrayList<String>()
            // Set only after the first cycle's error, so the expected line can only come from the
            // cycle that the switch triggers.
            ProximityLogging.logHandler = { _, message, _ -> logs += message }
            locationManager.setLocationEnabled(true)
            application.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
            awaitValue { logs.firstOrNull { it == "update() with 1 geofence(s)" } }
        } finally {
            server.stop()
        }
    }
}
