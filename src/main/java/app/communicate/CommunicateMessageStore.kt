/*
 * Wraps one Message so a list item can read it and its update time.
 */
package app.communicate

import java.time.Instant

/**
 * Holds the one message a message-centre list item shows.
 */
class CommunicateMessageStore(private val message: Message) {
    fun message(): Message = message

    fun updatedAt(): Instant = message.updatedAt
}
