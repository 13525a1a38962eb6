/*
 * Prepares NotificationCompat builders. createBuilder makes sure the channel exists and sets the
 * icon and auto-cancel. applyBigPicture then sets the expanded style on the builder it is given.
 * Both methods leave the remaining content and the final build to the caller.
 */
package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import app.resources.DrawableResources

/**
 * Builders for the app's local notifications: the channel is created on first use (Android O and
 * newer), and a message with a picture shows it expanded.
 */
object NotificationBuilders {

    /**
     * A builder on [channelId] with the app's notification icon. On Android O and newer the channel
     * is created with [channelName] if it does not exist yet; an importance of 0 (what callers pass
     * below O or for service notifications) creates it with low importance.
     */
    @JvmStatic
    fun createBuilder(
        context: Context,
        channelId: String,
        channelName: String,
        channelImportance: Int,
        autoCancel: Boolean,
    ): NotificationCompat.Builder {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // An existing channel is left as it is, so a different name or importance passed later
            // does not change it.
            if (manager.getNotificationChannel(channelId) == null) {
                // For example, 0 or -1 gives IMPORTANCE_LOW, while 4 is passed through unchanged.
                val importance = if (channelImportance > 0) channelImportance else NotificationManager.IMPORTANCE_LOW
                manager.createNotificationChannel(NotificationChannel(channelId, channelName, importance))
            }
        }
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(DrawableResources.notification_icon)
            .setAutoCancel(autoCancel)
    }

    /**
     * With [largeIcon] the notification shows it as its large icon and expands to the picture;
     * without one it expands to the whole [contentText].
     */
    @JvmStatic
    fun applyBigPicture(
        context: Context,
        builder: NotificationCompat.Builder,
        contentText: String?,
        contentTitle: String?,
        largeIcon: Bitmap?,
    ) {
        // With a picture, contentText becomes the expanded summary line; without one, it becomes
        // the expanded body text.
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon)
            builder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(largeIcon)
                    .bigLargeIcon(null as Bitmap?)
                    .setBigContentTitle(contentTitle)
                    .setSummaryText(contentText)
            )
        } else {
            builder.setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(contentTitle)
                    .bigText(contentText)
            )
        }
    }
}
