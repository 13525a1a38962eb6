/*
 * Reuses the stored fetch job or starts and stores one, then awaits it and caches the response.
 */
package com.welbemex.beacon.common.repository

import com.welbemex.beacon.common.message.Message2

suspend fun CachingCampaignDataRepository.fetchCampaigns(): Collection<Message2> {
    val job = fetchJob ?: messageApi.getResponse().also { fetchJob = it }

    val response = job.await()

    return cacheMessagesResponse(response)
}
