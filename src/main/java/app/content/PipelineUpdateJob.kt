package app.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import app.content.viewmodel.ContentStackViewModel
import content.stack.ContentRequestWrapper

internal class PipelineUpdateJob(
    private val pipeline: ContentPipelineController,
    private val update: PipelineState.Update
) {
    suspend fun onUpdatePipelines(scope: CoroutineScope) {
        pipeline.contentRequestViewModelLookup.findContent(ContentRequestWrapper.Default)

        val mappedItems = update.pipelines.map {
            ContentPipelines.PipelineEntry(it, ContentStackViewModel())
        }

        // Stored before any loading starts so the controller sees the new entries while their
        // first loads run.
        pipeline.currentState = mappedItems

        val tabbedContentViewModel = pipeline.tabbedContentViewModel
        scope.launch {
            // Launched without waiting, so the sections and selected index below are set before
            // any pipeline has loaded.
            loadAll(mappedItems, this)
        }

        tabbedContentViewModel.sections.value = mappedItems.map {
            it.contentViewModel
        }

        tabbedContentViewModel.selectedIndex.value = update.activePipelineIndex

        tabbedContentViewModel.selectedIndex.value = update.activePipelineIndex
    }

    private suspend fun loadAll(entries: List<ContentPipelines.PipelineEntry>, scope: CoroutineScope) {
        val entryFirstLoads: List<Pair<Pipeline.LoadedItem, Deferred<Unit>>> = entries.mapIndexed { index, entry ->
            val flow: LoadedItemFlow = entry.viewModel.pipeline.flow
            // Suspends until the pipeline's flow emits once; because this runs inside mapIndexed,
            // a later pipeline's first value is not awaited until earlier entries have been
            // handled.
            val first = flow.first()
            val loadFirstDeferred = scope.async { loadFirst(entry, first) }

            // The first pipeline finishes its initial load before the remaining ones are fetched
            if (index == 0) {
                // Only index 0 blocks here, so the remaining pipelines' first loads start
                // concurrently after the first one completes.
                loadFirstDeferred.await()
            }

            first to loadFirstDeferred
        }

        // Each pipeline gets its own collector, so a slow pipeline does not delay updates to the
        // others.
        entries.forEachIndexed { index, entry ->
            val first = entryFirstLoads[index].first

            val flow: LoadedItemFlow = entry.viewModel.pipeline.flow
            scope.launch {
                emitItems(flow, first, entry)
            }
        }
    }

    private suspend fun loadFirst(
        entry: ContentPipelines.PipelineEntry,
        first: Pipeline.LoadedItem
    ) {
        pipeline.runPipeline(first, entry)
    }

    private suspend fun emitItems(
        flow: LoadedItemFlow,
        firstLoadedItem: Pipeline.LoadedItem,
        entry: ContentPipelines.PipelineEntry
    ) {
        // Skip the item that was already loaded as the first one
        flow.dropWhile { it == firstLoadedItem }.collectLatest {
            // collectLatest cancels an in-progress runPipeline when a newer item arrives, so only
            // the latest item per pipeline finishes loading.
            pipeline.runPipeline(it, entry)
        }
    }
}
