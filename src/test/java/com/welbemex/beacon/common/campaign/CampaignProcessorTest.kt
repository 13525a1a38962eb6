/*
 * Checks that the campaign monitors only the nearest 50 beacons and 100 geofences of messages
 * still running. The test copies the server's data file and adds crowded.app with its beacons,
 * geofences, ended messages and running messages, then points the server at the copy. It starts
 * proximity for crowded.app with a last known GPS fix at place 0. It then reads the handlers'
 * private collections through reflection. The data file is swapped before the server starts and
 * restored in finally.
 */
package com.welbemex.beacon.common.campaign

import android.location.Location
import android.location.LocationManager
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import stubserver.awaitValue
import com.welbemex.beacon.common.beacon.Region
import com.welbemex.beacon.common.geofence.GeofenceWithConfig
import com.welbemex.beacon.startProximity
import com.welbemex.beacon.stopProximity
import stubserver.stubServer
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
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
class CampaignProcessorTest {
    @After fun tearDown() { stopProximity(); stopKoin() }

    @Test fun monitorsTheNearest50BeaconsAnd100GeofencesOfTheActiveMessages() {
        // 60 beacons and 110 geofences 22 m apart going north from here (number 0 here, of an ended message).
        val mapper = ObjectMapper()
        val given = ProximityMessages.dataFile
        val data = mapper.readTree(given.toFile()) as ObjectNode
        val app = data.with("applications").putObject("crowded.app")
        // Ids are the kind's first letter plus the index and the minor is index + 1, so b1 has
        // minor 2 and b50 has minor 51.
        fun place(kind: String, i: Int) = app.with(kind).putObject("${kind[0]}$i").put("uuid", "2F234454-CF6D-4A0F-ADF2-F4911BA9FFA6")
            .put("major_identifier", 1).put("minor_identifier", i + 1).putObject("geometry").put("type", if (kind == "beacons") "Point" else "Circle")
            .put("radius", 10).putArray("coordinates").add(-71.1162).add(42.3768 + i * 0.0002)
        // Each message lists places of one kind and an empty array for the other kind.
        fun message(id: String, end: Int, kind: String, ids: List<String>) = app.withArray("messages").addObject().put("id", id)
            .put("start_at", "2024-01-01T00:00:00Z").put("end_at", "$end-01-01T00:00:00Z").apply { putObject("content").put("title", id) }
            .apply { putArray(kind).apply { ids.forEach { add(it) } }; putArray(if (kind == "beacons") "geofences" else "beacons") }
        for (i in 0..60) place("beacons", i)
        for (i in 0..110) place("geofences", i)
        // The ended messages end in an earlier year than the running ones, so b0 and g0 are left
        // out although they are nearest.
        message("c-ended", 2020, "beacons", listOf("b0"))
        message("c-ended-area", 2020, "geofences", listOf("g0"))
        // Of b1 to b60, the 50 nearest are b1 to b50, whose minors are 2 to 51.
        message("c-beacons", 2099, "beacons", (1..60).map { "b$it" })
        message("c-area", 2099, "geofences", (1..110).map { "g$it" })
        // The copy must be in place before stubServer starts, so the server gives crowded.app.
        ProximityMessages.dataFile = Files.createTempFile("crowded", ".json").also { mapper.writeValue(it.toFile(), data) }
        val server = stubServer()
        try {
            val locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            // The fix sits at place 0's coordinates, and its time is now, so it is a fresh fix.
            shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 42.3768; longitude = -71.1162; time = System.currentTimeMillis() })
            val processor = startProximity("crowded.app").getCampaign()
            // Reads a private collection of the handler and copies it under the collection's own
            // lock, since the handler may change it meanwhile.
            fun <T> monitored(monitor: CampaignManager2, field: String) = awaitValue {
                monitor.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(monitor) as Collection<T>?
            }.let { synchronized(it) { it.toList() } }
            // The enter handler's active beacon regions.
            val beacons = awaitValue { monitored<Region>(processor.enterHandler!!, "activeBeacons").takeIf { it.isNotEmpty() } }
            // Only minors 2 to 51 are expected, the 50 nearest running beacons.
            assertEquals((2..51).toSet(), beacons.map { it.beaconMinorId }.toSet())
            val geofences = awaitValue { monitored<GeofenceWithConfig>(processor.exitHandler!!, "registeredGeofences").takeIf { it.isNotEmpty() } }
            // g1 to g100 are the 100 nearest running geofences; g0 ended and g101 to g110 are
            // farther away.
            assertEquals((1..100).map { "g$it" }.toSet(), geofences.map { it.geofence.requestId }.toSet())
        } finally {
            // Restores the original data file for the tests that follow.
            ProximityMessages.dataFile = given
            server.stop()
        }
    }
}
