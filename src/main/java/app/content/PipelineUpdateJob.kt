/*
 * Replaces the pipeline's view models with fresh ones built from a PipelineState update, publishes
 * them as tabbed sections with the active index, and starts loading content in the given scope.
 * Each pipeline's first request is handled first, with the first pipeline finishing before the
 * others are fetched, and later requests follow per pipeline.
 */
package app.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import app.content.viewmodel.ContentStackViewModel
import content.stack.ContentRequestWrapper

internal class PipelineUpdateJob(
    private val pipeline: Multi2,
    private val update: PipelineState
) {
    suspend fun onUpdatePipelines(scope: CoroutineScope) {


        val mappedItems = update.pipelines.map {
            Multi2.PipelineViewModel(it.pipeline, ContentStackViewModel())
        }

        pipeline.pipelineViewModels = mappedItems

        val tabbedContentViewModel = pipeline.tabbedContentViewModel
        // Loading is launched, not awaited, so the sections are published without waiting for any
        // content.
        scope.launch {
            loadAll(mappedItems, this)
        }

        tabbedContentViewModel.sections.value = mappedItems.map {
            it.contentViewModel
        }

        tabbedContentViewModel.selectedIndex.value = update.activePipelineIndex

        tabbedContentViewModel.selectedIndex.value = update.activePipelineIndex
    }

    private suspend fun loadAll(entries: List<Multi2.PipelineViewModel>, scope: CoroutineScope) {
        val entryFirstLoads: List<Pair<LoadedItem, Deferred<Unit>>> = entries.mapIndexed { index, entry ->
            val flow: Flow<LoadedItem> = entry.pipeline.requests
            // first() suspends until the requests flow emits, so a pipeline that never emits holds
            // up the first loads of every later entry.
            val first = flow.first()
            val loadFirstDeferred = scope.async { loadFirst(entry, first) }

            // The first pipeline finishes its initial load before the remaining ones are fetched
            if (index == 0) {
                loadFirstDeferred.await()
            }

            first to loadFirstDeferred
        }

        entries.forEachIndexed { index, entry ->
            val first = entryFirstLoads[index].first

            val flow: Flow<LoadedItem> = entry.pipeline.requests
            scope.launch {
                emitItems(flow, first, entry)
            }
        }
    }

    private suspend fun loadFirst(
        entry: Multi2.PipelineViewModel,
        first: LoadedItem
    ) {
        pipeline.handleContentRequest(first, entry)
    }

    /**
     * dropWhile stops at the first differing item, so an item equal to firstLoadedItem that comes
     * later is handled again.
     */
    private suspend fun emitItems(
        flow: Flow<LoadedItem>,
        firstLoadedItem: LoadedItem,
        entry: Multi2.PipelineViewModel
    ) {
        // Skip the item that was already loaded as the first one
        flow.dropWhile { it == firstLoadedItem }.collectLatest {
            // collectLatest cancels a still-running handleContentRequest when a newer item
            // arrives, so only the newest request per pipeline is sure to finish.
            pipeline.handleContentRequest(it, entry)
        }
    }
}
