/*
 * Single-method contract implemented by whatever takes triggered messages.
 */
package com.welbemex.beacon.messageui

import com.welbemex.beacon.common.message.Message

/**
 * Handles a triggered message; returns whether the message was accepted.
 */
interface MessageHandler {
    fun handleMessage(message: Message): Boolean
}
