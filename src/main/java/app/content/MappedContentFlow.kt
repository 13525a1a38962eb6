/*
 * Forwards each PipelineState downstream as only its active pipeline index, dropping the pipeline
 * list.
 */
package app.content

import kotlinx.coroutines.flow.FlowCollector

class MappedContentFlow<T>(
    private val downstream: FlowCollector<Int>
) : FlowCollector<PipelineState> {
    override suspend fun emit(value: PipelineState) {
        downstream.emit(value.activePipelineIndex)
    }
}
