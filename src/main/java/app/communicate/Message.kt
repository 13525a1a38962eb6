package app.communicate

import java.time.Instant

/**
 * One message of the message centre: its HTML text and when it was last updated.
 */
data class Message(
    val id: String,
    val text: String,
    val updatedAt: Instant,
)
