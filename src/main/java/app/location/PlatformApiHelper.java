/*
 * Static wrappers over single platform calls: creating a high-importance notification channel,
 * requiring that the battery is not low for a job, and setting a configuration's colour mode.
 */
package app.location;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.content.res.Configuration;

public final class PlatformApiHelper {
    // Importance 4 is NotificationManager.IMPORTANCE_HIGH.
    public static NotificationChannel createNotificationChannel(String id, String name) {
        return new NotificationChannel(id, name, 4);
    }

    public static void setBatteryNotLowRequired(JobInfo.Builder builder, boolean isRequired) {
        builder.setRequiresBatteryNotLow(isRequired);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        // The value is assigned as given, with no masking of colorMode's wide-gamut and HDR bit
        // fields.
        configuration.colorMode = colorMode;
    }
}
