/*
 * Narrows a stream of activity results to those with one request code. Each collect of this flow
 * collects sourceFlow once through RequestCodeFilterCollector, which forwards only matching
 * values.
 */
package app.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityResultFlow(
    private val sourceFlow: Flow<ActivityResultData>,
    private val requestCode: Int
): Flow<ActivityResultData> {
    class RequestCodeFilterCollector(
        private val downstream: FlowCollector<ActivityResultData>,
        private val requestCode: Int
    ): FlowCollector<ActivityResultData> {
        override suspend fun emit(value: ActivityResultData) {
            // Non-matching results are dropped silently, so collection ends only when the source
            // ends or the collector stops.
            if (value.requestCode == requestCode) {
                downstream.emit(value)
            }
        }
    }
    override suspend fun collect(collector: FlowCollector<ActivityResultData>) {
        sourceFlow.collect(RequestCodeFilterCollector(collector, requestCode))
    }
}
