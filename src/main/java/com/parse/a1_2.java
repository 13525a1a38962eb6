package com.parse;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Creates the notification channel used for push notifications.
 */
public final class a1_2 {
    /**
     * Creates the channel object but does not register it; registering it with the notification
     * manager is left to the caller. The channel id "parse_push" must match the id used when
     * posting notifications.
     */
    public static NotificationChannel a() {
        return new NotificationChannel(
                "parse_push",
                "Push notifications",
                NotificationManager.IMPORTANCE_DEFAULT
        );
    }
}
