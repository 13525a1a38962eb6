package com.welbemex.beacon.devicestatus

class ActivationContinuation(private val source: LocationStatusMonitor) {
    suspend fun execute() {
        // This only delegates to the state updater's exit cycle, suspending until that completes.
        source.stateUpdater.runExitCycle()
    }
}
