/*
 * Turns vibration on for a notification channel; this has effect only before the channel is
 * created.
 */
package notifications

import android.app.NotificationChannel

/**
 * Channel setting applied to the push channel along with its lights and badge.
 */
object ChannelConfigurator {
    @JvmStatic
    fun configure(channel: NotificationChannel) {
        channel.enableVibration(true)
    }
}
