/*
 * Flow adapter that turns beacon configuration changes into Unit ticks.
 */
package com.welbemex.beacon.dependencies

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Emits once for every new beacon configuration, the first one included: each change makes the
 * stored messages invalid, so the collectors fetch them again (the campaign manager, or the
 * fetch job ProximityJobScheduler schedules while the plugin is stopped).
 */
class BeaconBridge(private val beaconConfig: Flow<Any>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Only consecutive equal values are dropped: configurations A, A, B give two ticks, while
        // A, B, A give three.
        beaconConfig.distinctUntilChanged().collect { collector.emit(Unit) }
    }
}
