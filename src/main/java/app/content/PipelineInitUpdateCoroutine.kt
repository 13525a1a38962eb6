/*
 * Runs PipelineUpdateJob for one state in a child scope and returns only after every coroutine it
 * launches has finished.
 */
package app.content

import kotlinx.coroutines.coroutineScope

internal class PipelineInitUpdateCoroutine(private val owner: Multi2) {
    suspend fun invokeSuspend(state: PipelineState) {
        coroutineScope {
            PipelineUpdateJob(owner, state).onUpdatePipelines(this)
        }
    }
}
