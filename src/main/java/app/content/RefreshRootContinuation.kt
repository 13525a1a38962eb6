package app.content

import kotlinx.coroutines.CoroutineScope

/**
 * Selects the root pipeline (index 0) and then calls
 * [ContentPipelineController2.dispatchResult] for every pipeline that is not the active one.
 */
internal class RefreshRootContinuation(
    private val controller: ContentPipelineController2,
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Selection runs first so the active index read in the loop is the one it set.
        controller.selectPipeline(0, true, true)
        val state = controller.pipelineStateHolder.value
        var i = 0
        for (item in state.pipelines) {
            // The active index is re-read each pass, since dispatching may change it, while the
            // pipeline list stays the snapshot taken before the loop.
            val current = controller.pipelineStateHolder.value
            if (i != current.activePipelineIndex) {
                ContentPipelineController2.dispatchResult(item, true)
            }
            i++
        }
    }
}
