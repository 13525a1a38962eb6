/*
 * Opens the message centre against the stub server for a device that registered through the push
 * listener's new-token path. It checks the rendered message rows and their ages. It then opts into
 * and out of a channel from the channel dialog, checking both the rows shown and the subscriptions
 * the server recorded for that device.
 */
package app.communicate

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import api.sequencer.ApiSequencer
import stubserver.awaitValue
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.Communicate
import stubserver.KurogoStubServer
import stubserver.pointAppAt
import welbemex.kurogo.activity.ModuleActivity
import welbemex.kurogo.notifications.KurogoFirebaseListenerService

/**
 * Each test starts its own stub server and always stops it in finally.
 */
@RunWith(RobolectricTestRunner::class)
class MessageCentreTest {
    @After fun tearDown() { stopKoin() }

    @Test fun showsTheDevicesMessagesWithAgesAndOptsInAndOutOfChannels() {
        val server = KurogoStubServer(0, Paths.get("stubs/data")).start()
        try {
            // The app is pointed at the server before the activity exists, so the graph it builds
            // uses that server.
            pointAppAt(server)
            val activity = Robolectric.buildActivity(ModuleActivity::class.java).setup()
            val sequencer = GlobalContext.get().get<ApiSequencer>()
            awaitValue { sequencer.helloResponseFlow.value }
            // A new token makes the app register the device, and the registered device id is then
            // read from the sequencer.
            Robolectric.buildService(KurogoFirebaseListenerService::class.java).create().get().onNewToken("centre-token")
            val device = awaitValue { sequencer.messagingRegistration.value }.deviceId
            // the message centre, opened as a tapped push without its own URL opens it
            activity.newIntent(Intent().putExtra("url", server.baseUrl() + "kurogo_message_center"))
            // Waits for exactly count rows. A row ending in a space has no age text yet, so it is
            // not counted as shown.
            fun shown(count: Int) = awaitValue {
                activity.get().findViewById<RecyclerView>(app.R.id.message_list)?.children
                    ?.map { "${it.findViewById<TextView>(app.R.id.body_text).text} ${it.findViewById<TextView>(app.R.id.age_text).text}" }
                    ?.toList()?.takeIf { rows -> rows.size == count && rows.none { it.endsWith(" ") } }
            }
            assertEquals(listOf("Welcome back to campus 1h", "The exam timetable is out 3d"), shown(2))

            activity.get().findViewById<TextView>(app.R.id.opt_in_channels_button).performClick()
            val channels = awaitValue { (ShadowDialog.getLatestDialog() as AlertDialog?)?.listView?.takeIf { it.childCount > 0 } }
            assertEquals(listOf("Sports", "Library"), channels.children.map { (it as TextView).text.toString() }.toList())
            // Tapping the first channel opts in. A third message then appears first, and the
            // server records the channel for the device.
            channels.performItemClick(channels.getChildAt(0), 0, 0)
            assertEquals("Home match on Saturday 20m", shown(3).first())
            assertEquals(setOf("campus-news", "sports"), Communicate.subscriptions[device])

            // A second tap on the same channel opts out. The list drops back to two rows and the
            // subscription is removed.
            channels.performItemClick(channels.getChildAt(0), 0, 0)
            shown(2)
            assertEquals(setOf("campus-news"), Communicate.subscriptions[device])
        } finally { server.stop() }
    }
}
