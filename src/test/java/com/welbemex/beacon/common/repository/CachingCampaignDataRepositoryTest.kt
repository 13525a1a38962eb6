/*
 * Checks the caching repository end to end against the stub server. Starting proximity syncs the
 * campaign messages into the app database, and clearExpired then returns them. The test counts the
 * server's message fetches to show that a fresh cache answers without fetching. It then stops the
 * server and ages the stored update time so the cache is stale, and the same messages still come
 * back.
 */
package com.welbemex.beacon.common.repository

import android.database.sqlite.SQLiteDatabase
import stubserver.awaitValue
import stubserver.call
import com.welbemex.beacon.common.message.Message
import com.welbemex.beacon.startProximity
import stubserver.stubServer
import com.welbemex.beacon.stopProximity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CachingCampaignDataRepositoryTest {
    /**
     * Stops proximity before Koin so the next test starts from an empty global Koin context.
     */
    @After fun tearDown() { stopProximity(); stopKoin() }

    @Test fun startSyncsAndSavesTheMessagesWhichTheCacheServesUntilStaleAndOnError() {
        val server = stubServer()
        // This is a lambda, so each call counts the requests seen up to that moment, not once.
        val fetches = { server.seen.count { it.startsWith("GET /kurogo/messaging/api/applications/welbemex.kurogo/android/proximity/messages") } }
        try {
            val repository = startProximity().getRepository()
            // The first sync runs after startProximity returns, so the call repeats until all
            // three messages are stored.
            val messages = awaitValue { call { repository.clearExpired() }.takeIf { it.size == 3 } }.associateBy { it.id }
            val library = messages.getValue("m-library")
            assertEquals(Message.Trigger.Transition.ENTER, library.trigger.type)
            assertEquals(listOf("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6" to 7), library.beacons.map { it.uuid to it.minorIdentifier })
            val exit = messages.getValue("m-campus-exit")
            assertEquals(Message.Trigger.Transition.EXIT, exit.trigger.type)
            assertEquals(listOf(Triple(42.377, -71.1162, 400f)), exit.geofences.map { Triple(it.latitude, it.longitude, it.radius) })
            val fetched = fetches() // a fresh cache answers without a fetch
            assertEquals(messages.keys, call { repository.clearExpired() }.map { it.id }.toSet())
            assertEquals(fetched, fetches())
            server.stop()
            // Opens the app's own database file and moves every stored update time back 5 hours (5
            // * 3600 = 18000 seconds), which makes the cache stale.
            val db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("beacon.db").path, null, 0)
            db.execSQL("UPDATE UpdateTime SET timestampSeconds = timestampSeconds - 5 * 3600")
            // With a stale cache and no server, the messages still come from the cache.
            assertEquals(messages.keys, call { repository.clearExpired() }.map { it.id }.toSet())
        } finally {
            server.stop()
        }
    }
}
