/*
 * Checks that a push message carrying update_proximity_messages enqueues a new message sync in
 * WorkManager. The test starts proximity against the stub server and waits until the repository
 * holds three messages. It records the ids of the sync work already tagged, delivers the message
 * to the Firebase listener service, and waits for a work id it has not seen before.
 */
package com.welbemex.beacon

import android.os.Bundle
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.awaitValue
import stubserver.call
import stubserver.stubServer
import welbemex.kurogo.notifications.KurogoFirebaseListenerService

@RunWith(RobolectricTestRunner::class)
class ProximityActionObserverTest {
    /**
     * stopProximity clears the process-wide component and AltBeacon manager, so the next test
     * starts without them.
     */
    @After fun tearDown() { stopProximity(); stopKoin() }

    @Test fun pushActionUpdateProximityMessagesEnqueuesAMessageSync() {
        val server = stubServer()
        try {
            val repository = startProximity().getRepository()
            // Three stored messages show that the first sync after startup is done.
            awaitValue { call { repository.clearExpired() }.takeIf { it.size == 3 } }
            val syncs = { WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(UpdateMessagesWorker::class.java.name).get() }
            // Ids taken before the push, so the startup sync's own work cannot pass the final
            // check.
            val before = awaitValue { syncs().takeIf { it.isNotEmpty() } }.map { it.id }
            Robolectric.buildService(KurogoFirebaseListenerService::class.java).create().get()
                .onMessageReceived(RemoteMessage(Bundle().apply { putString("update_proximity_messages", "1") }))
            // Passes once a sync work item appears that was not there before the push.
            awaitValue { syncs().firstOrNull { it.id !in before } }
        } finally {
            server.stop()
        }
    }
}
