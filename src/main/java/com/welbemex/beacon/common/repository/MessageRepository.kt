/*
 * Extends LocalStore with a suspending sync and two Event streams that observers subscribe to. One
 * stream carries message collections and the other carries CodedException failures.
 */
package com.welbemex.beacon.common.repository

import com.welbemex.beacon.common.events.Event
import com.welbemex.beacon.common.framework.exceptions.CodedException
import com.welbemex.beacon.common.message.Message

interface MessageRepository : LocalStore {
    /**
     * Streams the repository exposes to observers: the messages of each sync, and the failures of
     * a sync.
     */
    val observeMessages: Event<Collection<Message>>

    val fetchErrors: Event<CodedException>

    suspend fun sync(): List<Message>
}
