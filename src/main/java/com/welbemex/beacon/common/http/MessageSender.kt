/*
 * Suspending send of one message; it must be called from a coroutine.
 */
package com.welbemex.beacon.common.http

import com.welbemex.beacon.common.message.Message

/**
 * Sends a message as a suspending call.
 */
interface MessageSender {
    suspend fun send(message: Message)
}
