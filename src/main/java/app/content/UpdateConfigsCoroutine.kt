/*
 * Emits a PipelineState holding the given entries, with the active index reset to 0, into the
 * owner's pipelineStateFlow.
 */
package app.content

import java.util.ArrayList

internal class UpdateConfigsCoroutine(
    private val owner: Multi,
    private val list: ArrayList<app.pipeline.PipelineEntry>,
) {
    suspend fun invokeSuspend() {
        owner.pipelineStateFlow.emit(
            PipelineState(list, 0)
        )
    }
}
