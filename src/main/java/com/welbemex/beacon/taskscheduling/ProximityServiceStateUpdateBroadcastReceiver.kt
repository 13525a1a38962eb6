/*
 * Receives the alarm set by ProximityAlarmScheduler. On each broadcast it runs a campaign cycle
 * and then asks the task queue to arm the next alarm, so the order of those two calls matters.
 */
package com.welbemex.beacon.taskscheduling

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.welbemex.beacon.ResourceIds
import com.welbemex.beacon.dependencies.ProximityComponentHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Broadcast receiver for the alarm intent scheduled by [ProximityAlarmScheduler].
 */
class ProximityServiceStateUpdateBroadcastReceiver : BroadcastReceiver() {

    companion object {
        /**
         * The fixed request code and explicit intent make every call yield a matching pending
         * intent, which lets a later alarm or a cancel replace the earlier one.
         */
        fun createPendingIntent(context: Context): PendingIntent {
            return PendingIntent.getBroadcast(
                context,
                ResourceIds.proximity_service_state_update_broadcast_receiver,
                Intent(context, ProximityServiceStateUpdateBroadcastReceiver::class.java),
                android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val component = ProximityComponentHolder.getComponent(context)
        // The work is launched in GlobalScope, so onReceive returns before processCycle and
        // pollNext finish.
        GlobalScope.launch {
            component.campaign.processCycle()
            component.taskQueue.pollNext()
        }
    }
}
