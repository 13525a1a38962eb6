package app.modal

import api.sequencer.ToolbarConfig as SiteConfig
import kotlinx.coroutines.flow.FlowCollector

// Forwards the settings of each emitted site config, or null when there is none.
class MappingCollector<T>(private val delegate: FlowCollector<Any?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast fails with a ClassCastException if a non-null value is not a SiteConfig.
        val tmp = value as SiteConfig?
        delegate.emit(tmp?.settings)
    }
}
