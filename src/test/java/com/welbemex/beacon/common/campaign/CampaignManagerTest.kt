/*
 * Checks the schedule of the periodic message update work: after a good sync it is delayed four
 * hours, after a server error one hour, and after a client error every such work is cancelled. The
 * test reads WorkManager's internal work-spec table for the unique work name. It then re-registers
 * the device under apps the stub server answers with errors, and forces a sync for each.
 */
package com.welbemex.beacon.common.campaign

import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import api.sequencer.ApiSequencer
import stubserver.awaitValue
import stubserver.call
import com.welbemex.beacon.startProximity
import com.welbemex.beacon.stopProximity
import stubserver.stubServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CampaignManagerTest {
    @After fun tearDown() { stopProximity(); stopKoin() }

    @Test fun refreshesInFourHoursRetriesInOneHourOnAServerErrorAndStopsOnAClientError() {
        val server = stubServer()
        try {
            val repository = startProximity().getRepository()
            awaitValue { call { repository.clearExpired() }.takeIf { it.size == 3 } }
            val dao = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).workDatabase.workSpecDao()
            // Reads every work spec stored under the unique name, including cancelled ones.
            val updates = { call { dao.getWorkSpecIdAndStatesForName("UpdateLocalMessagesSchedulerWork").map { dao.getWorkSpec(it.id)!! } } }
            // 4 * 3600_000 ms is 14,400,000 ms, four hours, on a work item that is not cancelled.
            awaitValue { updates().takeIf { s -> s.any { it.state != WorkInfo.State.CANCELLED && it.initialDelay == 4 * 3600_000L } } }
            val sequencer = GlobalContext.get().get<ApiSequencer>()
            for ((appId, check) in listOf<Pair<String, (List<androidx.work.impl.model.WorkSpec>) -> Boolean>>(
                "offline.app" to { s -> s.any { it.initialDelay == 3600_000L } },
                "retired.app" to { s -> s.all { it.state == WorkInfo.State.CANCELLED } })) {
                // Each app id gives a different server answer to the sync.
                call { sequencer.registerDevice("proximity-token", appId)!! }
                // The registration must show the new app id before the sync is forced, or it would
                // still use the old one.
                awaitValue { sequencer.messagingRegistration.value?.takeIf { it.appId == appId } }
                // The sync must fail; runCatching keeps its error from failing the test.
                assertTrue(runCatching { call { repository.sync() } }.isFailure)
                // A one-hour delay after the server error; after the client error, every item is
                // cancelled.
                awaitValue { updates().takeIf(check) }
            }
        } finally {
            server.stop()
        }
    }
}
