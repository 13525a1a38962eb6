/*
 * Turns toolbar configurations into visibility flags: a missing configuration counts as visible,
 * otherwise its enabled flag decides.
 */
package app.content

import api.sequencer.ToolbarConfig
import kotlinx.coroutines.flow.FlowCollector

class ToolbarVisibilityMapper(
    private val upstream: FlowCollector<Boolean>,
) : FlowCollector<ToolbarConfig?> {
    override suspend fun emit(value: ToolbarConfig?) {
        upstream.emit(value == null || value.enabled)
    }
}
