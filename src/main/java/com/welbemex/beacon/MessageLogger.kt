package com.welbemex.beacon

import com.welbemex.beacon.common.http.MessageSender
import com.welbemex.beacon.common.message.Message
import com.welbemex.beacon.messageui.MessageHandler
import com.welbemex.beacon.messageui.MessageNotifier
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Shows each handled message and sends it to the message log API.
 */
internal class MessageLogger(
    private val messageLogApi: MessageSender,
    private val messageUi: MessageNotifier
) : MessageHandler {

    /**
     * Always reports the message as handled, whether or not logging succeeds.
     */
    override fun handleMessage(message: Message): Boolean {
        messageUi.showNotification(message)

        // Sent in GlobalScope; the result isn't awaited.
        GlobalScope.launch { messageLogApi.send(message) }

        return true
    }
}
