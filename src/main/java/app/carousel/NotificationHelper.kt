/*
 * Posts a tappable proximity notification and sorts stored messages into past, active and future
 * groups around a given time. showNotification reads the channel id and name from string resources
 * and wraps the caller's intent in a PendingIntent. It then has NotificationBuilders create the
 * builder and apply a big-picture style, and posts the result under notificationId.
 * partitionMessages first asks the LocalStore to clear expired entries, then filters the list that
 * call returns three times against now. Subclasses supply the abstract logging and reporting
 * members, and the companion functions do not call them.
 */
package app.carousel

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import notifications.NotificationBuilders
import com.welbemex.beacon.StringResourceIds
import com.welbemex.beacon.common.campaign.MessagesByTimeResult
import com.welbemex.beacon.common.repository.LocalStore

internal abstract class NotificationHelper {

    @Suppress("LongParameterList")
    companion object {

        fun showNotification(
            context: Context,
            intent: Intent,
            requestCode: Int,
            notificationId: Int,
            title: String?,
            body: String,
            tickerText: String?,
            largeIcon: Bitmap?,
        ) {
            val channelId = context.getString(StringResourceIds.proximity_notification_channel_id)
            val channelName = context.getString(StringResourceIds.proximity_notification_channel_name)
            // Notification channels exist only from API 26 (O), so older devices get 0 instead of
            // IMPORTANCE_HIGH.
            val channelImportance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationManager.IMPORTANCE_HIGH else 0
            val notificationManager = NotificationManagerCompat.from(context)
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent with
            // the same requestCode, and FLAG_IMMUTABLE stops receivers from changing the wrapped
            // intent.
            val pendingIntent = PendingIntent.getActivity(
                /* context = */ context,
                /* requestCode = */ requestCode,
                /* intent = */ intent,
                /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            val builder = NotificationBuilders.createBuilder(
                context = context,
                channelId = channelId,
                channelName = channelName,
                channelImportance = channelImportance,
                autoCancel = true,
            )

            builder.setContentIntent(pendingIntent)
            builder.setTicker(tickerText)
            builder.setContentTitle(title)
            builder.setContentText(body)
            NotificationBuilders.applyBigPicture(
                context = context,
                builder = builder,
                contentText = body,
                contentTitle = title,
                largeIcon = largeIcon,
            )

            val notification = builder.build()

            // Posting again with the same notificationId replaces the earlier notification rather
            // than adding a second one.
            notificationManager.notify(notificationId, notification)
        }

        suspend fun partitionMessages(localStore: LocalStore, now: Long): MessagesByTimeResult {

            val all = localStore.clearExpired()

            // Past needs an end strictly before now: with now = 1000, end 999 is past, but end
            // 1000 or no end is not.
            val past = all.filter {
                it.trigger.endTimestampSeconds?.let { end -> end < now } ?: false
            }

            // Active needs a start that is null or at most now, and an end that is null or after
            // now. With now = 1000, start 1000 and end 1001 is active, as is a message with
            // neither timestamp.
            val active = all.filter {
                val start = it.trigger.startTimestampSeconds

                if (start != null && start > now) {
                    return@filter false
                }

                val end = it.trigger.endTimestampSeconds

                if (end == null || end > now) {
                    return@filter true
                }

                return@filter false
            }

            // Future needs a start strictly after now, so a message with no start never lands
            // here.
            val future = all.filter {
                it.trigger.startTimestampSeconds?.let { start -> start > now } ?: false
            }

            return MessagesByTimeResult(
                ArrayList(past),
                ArrayList(active),
                ArrayList(future),
            )
        }
    }

    abstract fun logMessage(message: String, vararg args: Any?)

    abstract fun logException(exception: Exception, tag: String, message: String, vararg args: Any?)

    abstract fun logTagged(tag: String, message: String, vararg args: Any?)

    abstract fun reportMessage(message: String, vararg args: Any?)

    abstract fun reportException(exception: Exception, tag: String, message: String, vararg args: Any?)

    abstract fun reportTagged(tag: String, message: String, vararg args: Any?)
}
