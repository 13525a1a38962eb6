package com.welbemex.beacon.http

import network.PageClient
import kotlin.coroutines.suspendCoroutine

internal class FetchMessagesCoroutine(
    private val client: MessagingRegistrationRequester
) {
    /**
     * Fails before any request is made when there is no registration, so the callback is never
     * created in that case.
     */
    suspend fun fetch(): PageResponse2 {
        val registration = client.registrationResponse()
            ?: throw Exception("No Communicate session data - unable to make API request.")
        return suspendCoroutine { continuation ->
            val request = client.requestCreator.create(
                session = registration,
                path = "/api/applications/:application_slug/:target_type/proximity/messages",
                method = "GET"
            ).build()
            // The coroutine stays suspended until ResponseCallback resumes it from OkHttp's
            // callback thread.
            PageClient.enqueue(request, ResponseCallback(continuation))
        }
    }
}
