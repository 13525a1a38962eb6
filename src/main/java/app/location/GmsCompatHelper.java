package app.location;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.concurrent.TimeUnit;

/**
 * Thin wrappers around platform calls that only exist on newer API levels, grouped so callers can
 * guard them by SDK version.
 */
public final class GmsCompatHelper {
    /**
     * Creates the high-importance [NotificationChannel] used for Google Play services availability notices.
     */
    public static NotificationChannel createGmsNotificationChannel(String channelName) {
        return new NotificationChannel("com.google.android.gms.availability", channelName, 4);
    }

    // Sets whether notifications posted to this channel should display notification lights, on
    // devices that support that feature.
    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    /**
     * Sets whether the device's storage must not be low for the job to launch.
     */
    public static void setStorageNotLowRequired(JobInfo.Builder builder, boolean isRequired) {
        builder.setRequiresStorageNotLow(isRequired);
    }

    /**
     * Registers the receiver with flag 2 (Context.RECEIVER_EXPORTED).
     */
    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Exported receivers can receive broadcasts from other apps, so the filter decides what
        // reaches it.
        context.registerReceiver(receiver, filter, 2);
    }

    /**
     * Waits up to 300 milliseconds for the process to finish.
     */
    public static void waitForProcessExit(Process process) throws InterruptedException {
        // The result of waitFor is ignored, so the caller cannot tell whether the process actually
        // exited within the timeout.
        process.waitFor(300L, TimeUnit.MILLISECONDS);
    }
}
