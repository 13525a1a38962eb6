/*
 * Fetches the proximity message list: it awaits the messaging registration, builds a GET request
 * for the messages path and enqueues it on PageClient, then suspends until ResponseCallback
 * resumes it with a parsed result or an error.
 */
package com.welbemex.beacon.http

import api.sequencer.MessagingRegistration
import com.welbemex.beacon.common.http.ResponseBase
import kotlinx.coroutines.CoroutineScope
import network.PageClient
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.suspendCoroutine

internal class FetchMessagesCoroutine(
    private val client: MessagingRegistrationRequester
) : suspend (CoroutineScope) -> ResponseBase {
    override suspend fun invoke(scope: CoroutineScope): ResponseBase {
        // The registration source gets this continuation directly, so it either returns a value at
        // once or resumes later. A null registration throws before any request is built.
        val registration = suspendCoroutineUninterceptedOrReturn<MessagingRegistration?> { client.registrationResponse.invoke(it) }
            ?: throw Exception("No Communicate session data - unable to make API request.")
        return suspendCoroutine { continuation ->
            val request = client.requestCreator.create(
                registration,
                "/api/applications/:application_slug/:target_type/proximity/messages",
                "GET"
            ).build()
            PageClient.enqueue(request, ResponseCallback(continuation))
        }
    }
}
