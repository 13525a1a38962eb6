/*
 * Suspend function object that, when launched, runs the exit cycle on the state updater of the
 * given monitor.
 */
package com.welbemex.beacon.devicestatus

import kotlinx.coroutines.CoroutineScope

class ActivationContinuation(private val source: LocationStatusMonitor) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.stateUpdater.runExitCycle()
    }
}
