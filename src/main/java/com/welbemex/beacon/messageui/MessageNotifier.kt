/*
 * Shows a system notification for a message, with an intent for ProximityActivity that carries the
 * message. showNotification turns the message id into a number, then launches a coroutine. That
 * coroutine fetches the large icon through the injected imageLoader and passes everything to
 * NotificationHelper.
 */
package com.welbemex.beacon.messageui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.welbemex.beacon.ProximityActivity
import com.welbemex.beacon.common.message.Message
import com.welbemex.beacon.dependencies.RepositoryMessageX
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import app.carousel.NotificationHelper
import java.util.UUID

/**
 * Displays a notification for a message.
 */
internal class MessageNotifier(
    context: Context,
    val imageLoader: suspend (Message) -> Bitmap?
) : NotificationDisplay {
    /**
     * Only the application context is kept, not the context that was passed in.
     */
    private val context: Context = context.applicationContext

    override fun showNotification(message: Message): Boolean {
        val intent = ProximityActivity.createIntent(context)
        intent.putExtra("message", message)
        val notificationId = try {
            // The UUID's upper 64 bits are cut to their low 32 bits. For example,
            // 123e4567-e89b-12d3-a456-426614174000 gives 0xe89b12d3. An id that is not a valid
            // UUID falls back to 0.
            UUID.fromString(message.id).mostSignificantBits.toInt()
        } catch (ex: Throwable) {
            0
        }
        val title = message.content.title
        val body = message.content.body
        // This work runs detached in GlobalScope, so true is returned before the image loads or
        // the notification appears.
        GlobalScope.launch {
            ShowNotificationCoroutine(
                message,
                intent,
                notificationId,
                notificationId,
                title,
                body
            ).display()
        }
        return true
    }

    private inner class ShowNotificationCoroutine(
        private val message: Message,
        private val intent: Intent,
        private val notificationId: Int,
        private val requestCode: Int,
        private val title: String?,
        private val body: String?
    ) {
        suspend fun display() {
            val largeIcon = loadBitmap(this@MessageNotifier, message)
            // One number serves as both request code and notification id. A null body becomes
            // empty text, and the second text falls back to the title.
            NotificationHelper.showNotification(
                this@MessageNotifier.context,
                intent,
                requestCode,
                notificationId,
                title,
                body ?: "",
                body ?: title,
                largeIcon
            )
        }
    }

    companion object {
        // Gives up on the image after ten seconds and shows the notification without it
        @JvmStatic
        suspend fun loadBitmap(notifier: MessageNotifier, message: Message) : Bitmap? {
            try {
                var r : Bitmap? = null
                // The loader's result leaves the timeout block through r. Only a timeout is
                // caught, so any other loader exception propagates out of display.
                withTimeout(10_000L) {
                    r = LoadBitmapCoroutine(
                        notifier,
                        message
                    ).load()
                }
                return r
            } catch (ex: TimeoutCancellationException) {
                return null
            }
        }
    }
}
