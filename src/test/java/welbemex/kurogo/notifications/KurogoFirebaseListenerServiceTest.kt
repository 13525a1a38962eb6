/*
 * Tests that drive KurogoFirebaseListenerService under Robolectric by handing a freshly created
 * instance a RemoteMessage or a new token, then check the result through the shadow
 * NotificationManager, local broadcasts, WorkManager and a stub server on port 8765. push() builds
 * each message and drains the main looper afterwards, so the service's posted work is done before
 * anything is asserted. Tests that expect a notification set KurogoApplication.senderId to the
 * "1234" that communicate() pushes from. The Koin context is process-wide, so it is stopped after
 * every test.
 */
package welbemex.kurogo.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import app.auth.Preferences
import com.google.firebase.messaging.RemoteMessage
import com.welbemex.beacon.ProximityPluginService
import com.welbemex.beacon.UpdateMessagesWorker
import stubserver.awaitValue
import com.welbemex.beacon.stopProximity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.KurogoStubServer
import welbemex.kurogo.activity.ModuleActivity
import welbemex.kurogo.activity.NotificationActivity
import welbemex.kurogo.application.KurogoApplication
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class KurogoFirebaseListenerServiceTest {
    @After fun tearDown() { stopKoin() }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each read uses the current test's application and
     * its shadow.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    /**
     * Each call creates a new service instance through Robolectric's lifecycle, so onCreate has
     * run before a message or token reaches it.
     */
    private fun service() = Robolectric.buildService(KurogoFirebaseListenerService::class.java).create().get()

    /** Hands the manifest's service a push from [from], as the platform delivers it. */
    private fun push(from: String, vararg data: Pair<String, String>) {
        // The sender id appears twice: in the "<from>@fcm.googleapis.com" address and as a "from"
        // data entry; the pairs in data follow as further entries.
        service().onMessageReceived(RemoteMessage.Builder("$from@fcm.googleapis.com").addData("from", from)
            .apply { data.forEach { addData(it.first, it.second) } }.build())
        // Runs everything posted to the main looper, so notifications and broadcasts the service
        // posted exist when the caller looks.
        ShadowLooper.idleMainLooper()
    }

    /**
     * A message-centre push from "1234" with title "Hello" and body "World" that uses id as its
     * notification id; the pairs in more are appended, e.g. communicate(11, "url" to ...) also
     * sends a url.
     */
    private fun communicate(id: Int, vararg more: Pair<String, String>) =
        push("1234", "source" to "modo-communicate", "id" to "$id", "title" to "Hello", "body" to "World", *more)

    @Test fun messageFromTheSenderShowsANotificationWhoseTapOpensTheMainScreenAtItsUrl() {
        KurogoApplication.senderId = "1234"
        communicate(11, "url" to "http://localhost:8765/news")
        // The notification is posted under the message's own id, 11 here.
        val notification = notifications.getNotification(11)
        assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("World", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // savedIntent is the Intent inside the tap's PendingIntent; starting NotificationActivity
        // with it acts as the tap, and the activity it starts next shows where the tap leads.
        val tap = shadowOf(notification.contentIntent).savedIntent
        val trampoline = Robolectric.buildActivity(NotificationActivity::class.java, tap).setup().get()
        val next = shadowOf(trampoline).nextStartedActivity
        assertEquals(ModuleActivity::class.java.name, next.component!!.className)
        assertEquals("http://localhost:8765/news", next.getStringExtra("url"))
    }

    @Test fun fromTheFourthMessageASummaryIsShownAndAMessageWithoutUrlOpensTheMessageCentre() {
        KurogoApplication.senderId = "1234"
        // Three messages (ids 21, 22, 23) give no summary yet; summaries are posted under id 1.
        for (id in 21..23) communicate(id)
        assertNull(notifications.getNotification(1))
        communicate(24)
        // The fourth message, id 24, brings the group summary under id 1.
        assertTrue(notifications.getNotification(1).flags and Notification.FLAG_GROUP_SUMMARY != 0)
        // Message 24 had no url, so its tap carries the message-centre page on the stub host
        // instead.
        val url = shadowOf(notifications.getNotification(24).contentIntent).savedIntent.getStringExtra("url")
        assertTrue(url, url!!.startsWith("http://localhost:8765/kurogo_message_center"))
    }

    @Test fun aPushFromAnotherSenderIsBroadcastLocallyAndItsRegisteredActionsAreDispatched() {
        var received: Intent? = null
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received = intent }
        }, IntentFilter("5678"))
        // Brought up before the push, so they are in place when its actions are dispatched.
        Robolectric.buildActivity(ModuleActivity::class.java).setup()
        Robolectric.buildService(ProximityPluginService::class.java).create()
        try {
            // Sent from "5678", not from the "1234" the other tests use as the sender, so it takes
            // the broadcast path; its data entries reach the receiver as extras.
            push("5678", "update_proximity_messages" to "1", "campaign" to "spring")
            // received stays null unless a receiver for action "5678" got the broadcast, and then
            // !! fails the test.
            assertEquals("spring", received!!.getStringExtra("campaign"))
            // the proximity plugin, told by the registered action, syncs its messages
            val work = WorkManager.getInstance(app).getWorkInfosByTag(UpdateMessagesWorker::class.java.name)
            // takeIf gives null while the list is empty, so a value is found only once some work
            // is tagged with UpdateMessagesWorker's class name.
            awaitValue { work.get().takeIf { it.isNotEmpty() } }
        } finally { stopProximity() }
    }

    @Test fun aNewTokenIsStoredAndRegisteredWithTheSite() {
        // Serves stubs/data on 8765, the same host and port as the URLs the notification tests
        // expect.
        val server = KurogoStubServer(8765, Paths.get("stubs/data")).start()
        try {
            service().onNewToken("token-1")
            assertEquals("token-1", Preferences.get().getString("notifications.gcm.token", null))
            awaitValue { server.seen.firstOrNull { it.contains("/kurogo/device/register.json") && it.contains("device_token=[token-1]") } }
        } finally { server.stop() }
    }
}
