/*
 * Runs one proximity state-update cycle, then has the scheduler poll the next.
 */
package com.welbemex.beacon.common.campaign

class CampaignStartJob(private val controller: CampaignManager) {

    suspend fun run() {
        controller.proximityServiceStateUpdater.processCycle()
        controller.proximityServiceStateUpdateScheduler.pollNext()
    }
}
