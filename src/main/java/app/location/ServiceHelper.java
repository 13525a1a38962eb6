/*
 * Static wrappers for single platform calls used around services: showing a badge on a
 * notification channel, starting a foreground service, and registering a broadcast receiver with a
 * flags argument.
 */
package app.location;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import android.content.BroadcastReceiver;

public final class ServiceHelper {
    /**
     * Lets notifications posted to this channel show a badge.
     */
    public static void enableBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(true);
    }

    public static void startForegroundServiceCompat(Context context, Intent intent) {
        // The started service must call startForeground within the platform's time limit, or the
        // system stops it and reports an error.
        context.startForegroundService(intent);
    }

    /**
     * Registers the receiver with flag 2 (Context.RECEIVER_EXPORTED).
     */
    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 2);
    }
}
