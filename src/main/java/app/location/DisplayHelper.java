/*
 * Static one-line wrappers that set platform fields: a notification channel's light colour and a
 * bitmap decode's preferred colour space.
 */
package app.location;

import android.app.NotificationChannel;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class DisplayHelper {
    public static void setLightColorWhite(NotificationChannel notificationChannel) {
        // -1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
        notificationChannel.setLightColor(-1);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
