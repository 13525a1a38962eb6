/*
 * Adapts a Boolean collector so that each emitted FeatureConfig becomes its enabled flag, with
 * null giving false.
 */
package app.content

import api.sequencer.FeatureConfig
import kotlinx.coroutines.flow.FlowCollector

class MapToFlagCollector<T>(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val config = value as FeatureConfig?
        upstream.emit(config?.enabled == true)
    }
}
