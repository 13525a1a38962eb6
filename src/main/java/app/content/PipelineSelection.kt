/*
 * Suspend wrappers over the pipeline controller. selectPipeline bridges to its static
 * continuation-passing form, and showPipelines publishes new entries and refreshes their roots
 * only after the new state is visible.
 */
package app.content

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.first

/** The pipelines' controller, as the pipeline coroutines name it. */
typealias Multi = ContentPipelineController2

/** Switches the active pipeline (see [ContentPipelineController2.selectPipeline]). */
suspend fun ContentPipelineController2.selectPipeline(newIndex: Int, useCache: Boolean, clearContent: Boolean) {
    // The static call gets this continuation; if it returns COROUTINE_SUSPENDED the caller
    // suspends, and otherwise its result comes back at once.
    suspendCoroutineUninterceptedOrReturn<Any?> { ContentPipelineController2.selectPipeline(this, newIndex, useCache, clearContent, it) }
}

/** Publishes [entries] with the first one active, then has each load its root route. */
suspend fun ContentPipelineController2.showPipelines(entries: List<app.pipeline.PipelineEntry>) {
    // The wait below compares by identity, so it needs this exact list instance to be the one that
    // gets published.
    val list = ArrayList(entries)
    UpdateConfigsCoroutine(this, list).invokeSuspend()
    // the root refresh reads the published state
    pipelineStateHolder.first { it.pipelines === list }
    RefreshRootContinuation(this).invoke(pipelineScope)
}
