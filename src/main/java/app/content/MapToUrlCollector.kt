/*
 * Adapts a String? collector so that each emitted FeatureConfig becomes its text, and null stays
 * null.
 */
package app.content

import api.sequencer.FeatureConfig
import kotlinx.coroutines.flow.FlowCollector

class MapToUrlCollector<T>(
    private val upstream: FlowCollector<String?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val config = value as FeatureConfig?
        upstream.emit(config?.text)
    }
}
