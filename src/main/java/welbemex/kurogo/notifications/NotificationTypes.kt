/*
 * Classifies push payloads by the keys in their data.
 */
package welbemex.kurogo.notifications

import com.google.firebase.messaging.RemoteMessage

/**
 * Tells the push payload kinds apart.
 */
object NotificationTypes {
    /**
     * A message notification carries a "title" or a "body" to show.
     */
    @JvmStatic
    fun isMessageNotification(remoteMessage: RemoteMessage): Boolean {
        val data = remoteMessage.data
        // Only the key's presence counts, so an empty "title" still qualifies.
        return data.containsKey("title") || data.containsKey("body")
    }
}
