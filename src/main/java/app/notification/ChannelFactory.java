/*
 * Creates a NotificationChannel; importance comes first here but last in the platform constructor.
 */
package app.notification;

import android.app.NotificationChannel;

public final class ChannelFactory {
    public static NotificationChannel createChannel(int importance, String id, String name) {
        return new NotificationChannel(id, name, importance);
    }
}
