/*
 * Reports a message as viewed. It gets the registration, fills the message id and a timestamp from
 * the injected clock into a path template, and enqueues a POST on PageClient without awaiting the
 * response.
 */
package com.welbemex.beacon.http

import callbacks.StackRouteResolver
import com.welbemex.beacon.common.http.MessageSender
import com.welbemex.beacon.common.message.Message
import network.PageClient
import request.RequestCreator
import api.sequencer.MessagingRegistration

/**
 * Marks a message as viewed.
 */
internal class MessageViewReporter(
    private val requestCreator: RequestCreator,
    private val getMessagingRegistration: suspend () -> MessagingRegistration?,
    private val clock: () -> String
) : MessageSender {

    override suspend fun send(message: Message) {
        val session = getMessagingRegistration()
        val pathTemplate = "/api/applications/:application_slug/:target_type/proximity/messages/:message_uuid/views" +
            "?platform=android" +
            "&device_id=:device_id" +
            "&viewed_at=:viewed_at"
        // Only :message_uuid and :viewed_at are replaced here; the other placeholders reach
        // requestCreator unchanged.
        val path = pathTemplate
            .replace(":message_uuid", message.id)
            .replace(":viewed_at", clock())

        val request = requestCreator.create(session, path, "POST").build()

        PageClient.enqueue(request, StackRouteResolver(0))
    }
}
