/*
 * Checks that proximity schedules an alarm at the end of the messages' active window, and that
 * firing that alarm runs a cycle which schedules the next one.
 */
package com.welbemex.beacon.taskscheduling

import android.app.AlarmManager
import stubserver.awaitValue
import com.welbemex.beacon.startProximity
import com.welbemex.beacon.stopProximity
import stubserver.stubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProximityAlarmSchedulerTest {
    @After fun tearDown() { stopProximity(); stopKoin() }

    @Test fun theAlarmAtTheNextMessageEndRunsACycleWhichSetsTheNextAlarm() {
        val server = stubServer()
        try {
            val manager = RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)
            startProximity()
            val alarm = awaitValue { shadowOf(manager).peekNextScheduledAlarm() }
            assertEquals(4102444799000L, alarm.triggerAtMs) // the messages' end, 2099-12-31T23:59:59Z
            // Cancelled first, so the next peek can only see an alarm that the new cycle set.
            manager.cancel(alarm.operation)
            // Sends the alarm's PendingIntent directly, as the alarm manager would at the trigger
            // time.
            alarm.operation!!.send()
            // The messages' end has not changed, so the new alarm has the same time.
            assertEquals(4102444799000L, awaitValue { shadowOf(manager).peekNextScheduledAlarm() }.triggerAtMs)
        } finally {
            server.stop()
        }
    }
}
