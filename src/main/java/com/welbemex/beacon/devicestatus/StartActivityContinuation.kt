/*
 * Launches the prompter's enable intent from an Activity supplied by settingsSource, suspending
 * until that source provides it. DeviceStatusMonitor launches this from its dialog's positive
 * button.
 */
package com.welbemex.beacon.devicestatus

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class StartActivityContinuation(private val prompter: DeviceStatusComponents) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val settingsFetcher = prompter.settingsSource

        val activity = suspendCoroutineUninterceptedOrReturn<Activity> { settingsFetcher.invoke(it) }
        activity.startActivity(prompter.enableIntent.value as Intent)
    }
}
