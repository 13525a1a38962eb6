package welbemex.kurogo.notifications

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import welbemex.kurogo.activity.ModuleActivity
import welbemex.kurogo.activity.NotificationActivity
import welbemex.kurogo.application.KurogoApplication

@RunWith(RobolectricTestRunner::class)
class KurogoFirebaseListenerServiceTest {
    @After fun tearDown() { stopKoin() }

    @Test fun messageFromTheSenderShowsANotificationWhoseTapOpensTheMainScreenAtItsUrl() {
        KurogoApplication.senderId = "1234"
        val service = Robolectric.buildService(KurogoFirebaseListenerService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("from", "1234"); putString("source", "modo-communicate"); putString("id", "11")
            putString("title", "Hello"); putString("body", "World"); putString("url", "http://localhost:8765/news")
        }))
        ShadowLooper.idleMainLooper()
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).getNotification(11)
        assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("World", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        val tap = shadowOf(notification.contentIntent).savedIntent
        val trampoline = Robolectric.buildActivity(NotificationActivity::class.java, tap).setup().get()
        val next = shadowOf(trampoline).nextStartedActivity
        assertEquals(ModuleActivity::class.java.name, next.component!!.className)
        assertEquals("http://localhost:8765/news", next.getStringExtra("url"))
    }
}
