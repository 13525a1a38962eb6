/*
 * Arms one alarm for the next campaign start or end time that lies after now. pollNext reads the
 * messages that clearExpired returns and picks the nearest of the two candidate times. It sets a
 * wake-up alarm carrying the receiver's pending intent. When that alarm fires, the receiver runs a
 * campaign cycle and calls pollNext again, so each alarm schedules the one after it. Every call
 * builds the same pending intent, so a new alarm replaces the pending one and clear cancels it.
 */
package com.welbemex.beacon.taskscheduling

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import com.welbemex.beacon.common.repository.LocalStore
import com.welbemex.beacon.common.repository.MessageRepository
import com.welbemex.beacon.common.taskscheduling.TaskQueue
import com.welbemex.beacon.common.taskscheduling.TaskScheduling

class ProximityAlarmScheduler(
    context: Context,
    campaignDataRepository: MessageRepository,
    private val schedulingConfig: TaskScheduling,
) : TaskQueue {
    /**
     * The application context is kept so the scheduler holds no shorter-lived context.
     */
    private val context = context.applicationContext

    private val campaignRepository: LocalStore = campaignDataRepository

    override suspend fun pollNext() {
        val messages = campaignRepository.clearExpired()
        val now = schedulingConfig.currentEpochSeconds()
        // Only times after now count; firstOrNull takes the first such time in the order the
        // messages come back.
        val startTimes = messages.mapNotNull { it.trigger.startTimestampSeconds }.filter { it > now }
        val endTimes = messages.mapNotNull { it.trigger.endTimestampSeconds }.filter { it > now }
        val nextStart = startTimes.firstOrNull()
        val nextEnd = endTimes.firstOrNull()
        val nextEndpoint = when {
            // A start wins a tie. For example, start 1000 and end 1000 give START at 1000, while
            // no start and end 500 give STOP at 500.
            nextStart != null && nextStart <= (nextEnd ?: Long.MAX_VALUE) -> {
                TaskScheduling.EndpointResult(nextStart, TaskScheduling.TaskAction.START)
            }
            nextEnd != null && nextEnd < (nextStart ?: Long.MAX_VALUE) -> {
                TaskScheduling.EndpointResult(nextEnd, TaskScheduling.TaskAction.STOP)
            }
            else -> null
        }

        // No alarm is set when the system returns no AlarmManager.
        val next = nextEndpoint
        if (next != null) {
            val alarmManager = context.getSystemService(AlarmManager::class.java) ?: return

            // Exact alarms may be denied on Android 12 (API 31) and higher; fall back to an inexact alarm then.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
                // The epoch seconds are multiplied by 1000 because RTC_WAKEUP alarms take
                // wall-clock milliseconds.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    next.timestampSeconds * 1000,
                    ProximityServiceStateUpdateBroadcastReceiver.createPendingIntent(context)
                )
            } else {
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    next.timestampSeconds * 1000,
                    ProximityServiceStateUpdateBroadcastReceiver.createPendingIntent(context)
                )
            }
        } else {
            // With no future start or end, any pending alarm is cancelled.
            clear()
        }
    }

    /**
     * Cancel next scheduled alarm.
     */
    override fun clear() {
        val alarmManager = context.getSystemService(AlarmManager::class.java) ?: return
        alarmManager.cancel(ProximityServiceStateUpdateBroadcastReceiver.createPendingIntent(context))
    }
}
