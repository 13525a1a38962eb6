/*
 * Static helpers: looking up the fallback notification channel by its fixed id, an empty method,
 * and clearing the decoded colour space in BitmapFactory options.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;

public final class ChannelQueries {
    public static NotificationChannel getFallbackChannel(NotificationManager manager) {
        // Returns null when no channel with this id has been created yet.
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static void noOp() {
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }
}
