/*
 * Rebuilds pipelines only when the list in pipelineFlow changes and ignores changes to the index
 * alone. collectLatest cancels an unfinished rebuild once a newer list arrives.
 */
package app.content

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

internal class PipelineInitCoroutine(
    private val owner: Multi2,
) {
    suspend fun invokeSuspend() {
        owner.pipelineFlow
            .distinctUntilChangedBy { it.pipelines }
            .collectLatest(PipelineInitUpdateCoroutine(owner)::invokeSuspend)
    }
}
