package app.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Hands [item] to the input of the pipeline at [pipelineIndex] once the controller has at least
 * one pipeline. When [awaitStarted] is set it first waits for that pipeline's flow to report a
 * value above zero. A [ContentRequest] whose [PipelineOption.Reuse] carries a matcher is pointed
 * at the most recent item of the pipeline that the matcher accepts.
 */
internal class AddToPipelineContinuation(
    private val controller: ContentPipelineController2,
    private val pipelineIndex: Int,
    private val awaitStarted: Boolean,
    private val item: LoadedItem,
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the controller reports at least one pipeline; an empty list at the time
        // of the call is not treated as failure.
        val state = controller.pipelineStateHolder.first { it.pipelines.isNotEmpty() }
        // An index beyond the pipelines present drops the item without error.
        val pipeline = state.pipelines.getOrNull(pipelineIndex) ?: return
        if (awaitStarted) {
            pipeline.binding.pipelineFlow.first { it > 0 }
        }
        val input = pipeline.input
        var item = this.item
        if (item is ContentRequest) {
            val request = item
            val option = request.option
            if (option is PipelineOption.Reuse) {
                val matcher = option.matcher
                if (matcher != null) {
                    val value = pipeline.binding.pipelineState.value
                    // Newest item first
                    val found = value.lastOrNull { matcher(item, it) }
                    if (found != null) {
                        // The shadowing local is replaced so the copy, not the original, reaches
                        // the input.
                        item = request.copy(existing = found)
                    }
                }
            }
        }
        input.handle(item)
    }
}
