/*
 * Looks up stored messages by beacon and by geofence, once the first sync has stored all three
 * stub messages. A time limits the result to messages active at that time. A null time returns
 * every stored match.
 */
package com.welbemex.beacon.common.repository

import stubserver.awaitValue
import stubserver.call
import com.welbemex.beacon.common.beacon.Beacon
import com.welbemex.beacon.startProximity
import com.welbemex.beacon.stopProximity
import stubserver.stubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CampaignRepositoryTest {
    @After fun tearDown() { stopProximity(); stopKoin() }

    @Test fun looksUpTheStoredMessagesOfABeaconAndOfAGeofenceActiveAtAGivenTime() {
        val server = stubServer()
        try {
            val repository = startProximity().getRepository()
            awaitValue { call { repository.clearExpired() }.takeIf { it.size == 3 } }
            // The lookups are given epoch seconds, hence the division by 1000.
            val now = System.currentTimeMillis() / 1000
            // This UUID is upper case while the stored one is lower case, so the beacon lookup
            // matches regardless of case.
            val uuid = "2F234454-CF6D-4A0F-ADF2-F4911BA9FFA6"
            val byBeacon = { minor: Int, time: Long? -> call { repository.recordBeaconEvent(Beacon.create(uuid, 100, minor), time) }.map { it.id } }
            assertEquals(listOf("m-library"), byBeacon(7, now))
            // Without a time, the expired message matches too.
            assertEquals(setOf("m-library", "m-expired"), byBeacon(7, null).toSet())
            assertEquals(emptyList<String>(), byBeacon(9, now))
            val campus = call { repository.markShown("g-campus", now) }.single()
            assertEquals("m-campus-exit" to 400f, campus.id to campus.geofences.single().radius)
            // An unknown geofence gives an empty list, not an error.
            assertEquals(0, call { repository.markShown("g-nowhere", null) }.size)
        } finally {
            server.stop()
        }
    }
}
