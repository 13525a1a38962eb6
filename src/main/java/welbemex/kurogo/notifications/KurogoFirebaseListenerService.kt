/*
 * Turns incoming Firebase Cloud Messaging messages into app actions, system notifications or local
 * broadcasts, and handles token refreshes. Every message first has its data keys matched against
 * the application's action registry, and each match is dispatched. A message goes down the
 * notification path only when its sender equals the configured sender ID and its "source" is
 * "modo-communicate"; any other message is re-sent locally as an Intent named after the sender.
 * Message notifications share group "1" and a channel keyed by the base URL, and a summary with
 * fixed id 1 is posted once four or more are active. New tokens are saved to preferences and
 * registered after the sequencer's hello reply arrives.
 */
package welbemex.kurogo.notifications

import renvitro.KurogoRouteParser

import android.graphics.Color
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.Dispatchers

import notifications.ChannelConfigurator
import notifications.NotificationBuilders
import notifications.StoredAction

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

import navigation.NavigationState

import app.resources.DrawableResources
import app.resources.StringResources

import app.auth.Preferences

import logging.Logger as AppLog

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import com.google.firebase.messaging.FirebaseMessagingService

import com.squareup.picasso.Picasso

import java.io.IOException
import java.util.zip.CRC32

import api.sequencer.ApiSequencer

import welbemex.kurogo.activity.NotificationActivity
import welbemex.kurogo.application.KurogoApplication

import com.google.firebase.messaging.RemoteMessage

class KurogoFirebaseListenerService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Runs on every message so the channel exists before any notify call on API 26 and above;
        // when the channel already exists it only logs.
        createNotificationChannels()

        val from = remoteMessage.from
        val data = remoteMessage.data

        val notificationSource: String? = if (data.containsKey("source")) {
            data["source"]
        } else {
            null
        }

        val registry = KurogoApplication.instance.actionRegistry
        // Only keys that the registry knows and that also appear in the payload become
        // StoredActions. Dispatch happens before the sender check, so these actions run for
        // notification and plugin messages alike.
        val actions: List<StoredAction> = registry.keys.filter { key ->
            data.containsKey(key)
        }.map { key ->
            StoredAction(
                key = key,
                value = data[key] ?: ""
            )
        }

        actions.forEach { action ->
            registry.dispatch(action)
        }

        // An empty stored sender ID falls back to the manifest meta-data "GCMSenderId". A
        // NameNotFoundException leaves ai null, which makes senderId null. A stored ID is trimmed
        // of leading and trailing spaces and control characters, since those are all chars <= ' '.
        val senderId: String? = if (TextUtils.isEmpty(KurogoApplication.senderId)) {
            // If we don't have a sender ID already try to get it from the manifest
            val context = KurogoApplication.instance
            var ai: ApplicationInfo? = null
            try {
                ai = KurogoApplication.instance.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            ai?.metaData?.getString("GCMSenderId")
        } else {
            KurogoApplication.senderId.trim { it <= ' ' }
        }

        // All three conditions must hold. Anything else, including a matching sender with no
        // "source", takes the plugin broadcast path.
        if (senderId == from && notificationSource != null && notificationSource == "modo-communicate") {
            AppLog.debug("Received Firebase notification")

            val id = NotificationIds.computeNotificationId(remoteMessage)
            // The channel ID passed here is the base URL, the same ID createNotificationChannels
            // registers, so the notification lands on that channel.
            val builder = NotificationCompat.Builder(
                this,
                KurogoApplication.baseUrl()
            )

            if (NotificationTypes.isMessageNotification(remoteMessage)) {
                AppLog.log("MessageNotificationHandler handling notification")

                val data = remoteMessage.data
                val title = data["title"]
                val body = data["body"]
                val url = data["url"]
                val intent = Intent(this, NotificationActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                // With no payload url, the tap target falls back in order: the message-center
                // route, then the last visited URL, then the base URL. A payload url is applied
                // instead a few lines below.
                if (TextUtils.isEmpty(url)) {
                    val route = KurogoRouteParser.parse("kgo://web/kurogo_message_center")
                    if (route != null) {
                        intent.putExtra("url", route.url)
                    } else if (NavigationState.lastUrl != null) {
                        intent.putExtra("url", NavigationState.lastUrl)
                    } else {
                        intent.putExtra(
                            "url",
                            KurogoApplication.baseUrl()
                        )
                    }
                }

                // This second call serves as the PendingIntent request code. With a payload "id"
                // it equals the notification id; without one, each call hashes its own timestamp,
                // so the two values may differ.
                val notificationId = NotificationIds.computeNotificationId(remoteMessage)
                if (!TextUtils.isEmpty(url)) {
                    intent.putExtra("url", url)
                }
                // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the
                // same request code. FLAG_IMMUTABLE stops the receiver from altering the intent.
                val pendingIntent = PendingIntent.getActivity(
                    this,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                builder.setContentTitle(title)
                builder.setContentText(body)
                val notification = builder
                notification.setSmallIcon(DrawableResources.notification_icon)
                notification.setTicker(title)
                builder.setContentIntent(pendingIntent)
                // Priority only affects devices below API 26; on newer ones the channel's
                // IMPORTANCE_HIGH governs.
                builder.setPriority(Notification.PRIORITY_MAX)
                builder.setAutoCancel(true)
                // Group "1" ties this notification to the summary posted below with the same group
                // key.
                builder.setGroup("1")

                val imageUrl = data["image_url"]
                var largeIcon: Bitmap? = null
                if (imageUrl != null) {
                    try {
                        // Picasso's get() downloads synchronously on the service's worker thread.
                        // An IOException leaves largeIcon null, so the notification is still
                        // built, just without a picture.
                        largeIcon = Picasso.get().load(imageUrl)
                            .get()
                    } catch (e: IOException) {
                        AppLog.log(
                            "Exception retrieving notification image: $e"
                        )
                        e.printStackTrace()
                        largeIcon = null
                    }
                }

                NotificationBuilders.applyBigPicture(this, builder, body, title, largeIcon)
            }

            // build & show notification
            try {
                // Failures while building or posting are only logged. The summary step below still
                // runs.
                val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.notify(id, builder.build())
            } catch (ex: Exception) {
                AppLog.log("Exception handling notification: $ex")
            }

            if (NotificationTypes.isMessageNotification(remoteMessage)) {
                AppLog.log("SummaryNotificationHandler handling notification")
                val notificationManager: NotificationManager? = KurogoApplication.instance.getSystemService(NOTIFICATION_SERVICE) as NotificationManager?

                if (notificationManager != null && notificationManager.activeNotifications.size >= 4) {
                    val intent = Intent(this, NotificationActivity::class.java)

                    val route = KurogoRouteParser.parse("kgo://web/kurogo_message_center")
                    if (route != null) {
                        intent.putExtra("url", route.url)
                    } else if (NavigationState.lastUrl != null) {
                        intent.putExtra("url", NavigationState.lastUrl)
                    } else {
                        intent.putExtra(
                            "url",
                            KurogoApplication.baseUrl()
                        )
                    }
                    AppLog.log(
                        "Summary notification intent URL: " + intent.getStringExtra(
                            "url"
                        )
                    )

                    // Request code 1 and notify id 1 are fixed, so each pass replaces the single
                    // summary instead of adding another.
                    val pendingIntent = PendingIntent.getActivity(
                        this, 1, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    val summaryBuilder = NotificationCompat.Builder(
                        KurogoApplication.instance,
                        KurogoApplication.baseUrl()
                    )
                    summaryBuilder.setContentTitle(Preferences.getAppName())
                    summaryBuilder.setSmallIcon(DrawableResources.notification_icon)
                    summaryBuilder.setContentIntent(pendingIntent)
                    summaryBuilder.setPriority(Notification.PRIORITY_MAX)
                    summaryBuilder.setAutoCancel(true)
                    summaryBuilder.setGroup("1")

                    // Marks this notification as the summary that collapses the other group "1"
                    // notifications.
                    summaryBuilder.setGroupSummary(true)

                    try {
                        notificationManager.notify(1, summaryBuilder.build())
                    } catch (ex: Exception) {
                        AppLog.log("Exception handling summary notification: $ex")
                    }
                }
            }
        } else {
            AppLog.debug("Received plugin notification")

            // The Intent's action is the sender string, so only receivers registered for that
            // action get the broadcast.
            val intent = Intent(from)
            if (remoteMessage.data.isNotEmpty()) {
                AppLog.log("PluginNotificationHandler handling notification")

                val data: MutableMap<String, String> = remoteMessage.data

                if (data.isNotEmpty()) {
                    val extras = Bundle()
                    // copy every data entry into the broadcast extras
                    for ((key, value) in data) {
                        // Every data entry is copied as a String extra under its own key.
                        extras.putString(key, value)
                    }
                    intent.putExtras(extras)
                }
            }

            val context = KurogoApplication.instance.broadcastContext
            // Without a broadcast context the Intent is dropped and nothing is logged.
            if (context != null) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
        }
    }

    override fun onNewToken(newToken: String) {
        AppLog.log("Refreshed token: $newToken")

        // save the token to preferences
        Preferences.put("notifications.gcm.token", newToken)

        // register the token with the site's device-register endpoint (ApiSequencer.registerDevice),
        // once the hello reply has named that endpoint
        org.koin.java.KoinJavaComponent.getOrNull<ApiSequencer>(ApiSequencer::class.java)?.let { sequencer ->
            CoroutineScope(Dispatchers.IO).launch {
                // Suspends until the first non-null hello response, then registers the device. The
                // scope is created here and is not tied to the service's lifecycle.
                sequencer.helloResponseFlow.filterNotNull().first()
                sequencer.registerDevice(newToken, Preferences.getAppId())
            }
        }

        // Token refreshes also ensure the channel exists.
        createNotificationChannels()
    }

    fun createNotificationChannels() {
        // Channels exist from API 26 (Oreo); on earlier versions notifications need none.
        if (Build.VERSION.SDK_INT < 26) {
            return
        }

        AppLog.log("Creating notification channels (Android Oreo and newer only)")

        val manager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId: String = KurogoApplication.baseUrl()

        // The channel is created only when absent. An existing channel keeps its settings, because
        // the app cannot change importance or lights after creation.
        if (manager.getNotificationChannel(channelId) == null) {
            val channelName = getString(StringResources.channel_name)
            val channel: NotificationChannel = NotificationChannel(
                channelId,
                channelName, NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableLights(true)
            channel.lightColor = Color.WHITE
            // ChannelConfigurator runs before createNotificationChannel, so its settings take
            // effect at creation.
            ChannelConfigurator.configure(channel)
            channel.setShowBadge(true)
            manager.createNotificationChannel(channel)

            AppLog.log("Created notification channel with ID '$channelId'")
        } else {
            AppLog.log("Notification channel with ID '$channelId' already exists")
        }
    }

    object NotificationIds {
        fun computeNotificationId(remoteMessage: RemoteMessage): Int {
            // prefer the "id" from the payload when present
            val data = remoteMessage.data

            val id = data["id"]
            // A non-numeric "id" makes toInt throw NumberFormatException, which propagates out of
            // onMessageReceived.
            if (!TextUtils.isEmpty(id) && id != null) {
                return id.toInt()
            }

            // we need to generate a unique id, otherwise notifications will overwrite each other
            val body = data["body"]
            val url = data["url"]
            // Missing or empty parts become "". For example, body "Hi", no url and a time of 12345
            // give "Hi12345". The timestamp keeps repeated identical messages from sharing an id.
            val s = (if (TextUtils.isEmpty(body)) "" else body) + (if (TextUtils.isEmpty(url)) "" else url) + System.currentTimeMillis()
            val crc = CRC32()
            crc.update(s.toByteArray(Charsets.UTF_8))
            // crc.value is an unsigned 32-bit number held in a Long. toInt keeps the low 32 bits,
            // so values above Int.MAX_VALUE turn negative: 0xFFFFFFFF becomes -1.
            return crc.value.toInt()
        }
    }
}
