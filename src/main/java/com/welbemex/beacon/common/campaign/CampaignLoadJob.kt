package com.welbemex.beacon.common.campaign

class CampaignLoadJob(private val controller: CampaignManager) {

    /**
     * Load messages from the repository and clear expired messages
     */
    suspend fun run() {
        val campaignDataRepository = controller.campaignDataRepository
        // The messages left after clearing expired ones are what gets handed to the controller.
        val messages = campaignDataRepository.clearExpired()
        controller.onUpdateMessages(messages)
    }
}
