package app.carousel

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import G.n_2
import G.s_2
import L5.NotificationBuilders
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
            title: String,
            body: String,
            tickerText: String,
            largeIcon: Bitmap?,
        ) {
            val channelId = context.getString(StringResourceIds.proximity_notification_channel_id)
            val channelName = context.getString(StringResourceIds.proximity_notification_channel_name)
            // Channel importance only applies from Android O, so older versions pass 0.
            val channelImportance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationManager.IMPORTANCE_HIGH else 0
            val notificationManager = s_2(context)
            // With FLAG_UPDATE_CURRENT, reusing a request code for an equal intent replaces the
            // extras of the earlier pending intent. FLAG_IMMUTABLE stops the receiver from filling
            // in the intent.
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

            builder.g = pendingIntent
            builder.x.tickerText = n_2.b(tickerText)
            builder.e = n_2.b(title)
            builder.f = n_2.b(body)
            NotificationBuilders.applyBigPicture(
                context = context,
                builder = builder,
                contentText = body,
                contentTitle = title,
                largeIcon = largeIcon,
            )

            val notification = builder.a()

            val systemNotificationManager = notificationManager.a
            val extras = notification.extras
            // Notifications flagged for the side channel are handed to the compat side channel instead of being posted
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                val notifyTask = s_2.b_2(context.packageName, notificationId, notification)
                // The shared side-channel handler is created lazily under the lock, so concurrent
                // callers reuse one instance.
                synchronized(s_2.e) {
                    if (s_2.f == null) {
                        s_2.f = s_2.d_2(context.applicationContext)
                    }
                    s_2.f.b.obtainMessage(0, notifyTask).sendToTarget()
                }
                // A notification with the same id already shown by the system is removed, so it is
                // not shown twice.
                systemNotificationManager.cancel(null, notificationId)
                return
            }
            systemNotificationManager.notify(null, notificationId, notification)
        }

        suspend fun partitionMessages(localStore: LocalStore, now: Long): MessagesByTimeResult {

            // Only the messages returned by clearExpired are partitioned.
            val all = localStore.clearExpired()

            // Each list has its own bounds. Past needs end < now. Active needs start null or ≤
            // now, and end null or > now. Future needs start > now. With now = 100, a message
            // ending exactly at 100 lands in no list, and one with start 150 and end 50 lands in
            // both past and future.
            val past = all.filter {
                it.trigger.end?.let { end -> end < now } ?: false
            }

            val active = all.filter {
                val start = it.trigger.start

                if (start != null && start > now) {
                    return@filter false
                }

                val end = it.trigger.end

                if (end == null || end > now) {
                    return@filter true
                }

                return@filter false
            }

            val future = all.filter {
                it.trigger.start?.let { start -> start > now } ?: false
            }

            return MessagesByTimeResult(
                past = past,
                active = active,
                future = future,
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
