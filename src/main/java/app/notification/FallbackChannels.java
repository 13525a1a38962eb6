/*
 * Creates the fallback notification channel under the same fixed id that ChannelQueries looks up,
 * with importance 3, the platform's default importance. It also clears the preferred decode colour
 * space in BitmapFactory options.
 */
package app.notification;

import android.app.NotificationChannel;
import android.graphics.BitmapFactory;

public final class FallbackChannels {
    public static NotificationChannel createFallbackChannel(String name) {
        return new NotificationChannel("fcm_fallback_notification_channel", name, 3);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }
}
