/*
 * Runs content requests for tabbed pipelines while marking the pipeline as loading, and hands the
 * fetcher callbacks for the active-pipeline check, the full-screen container and the toolbar
 * title. Its init block starts main-thread collectors for pipeline list changes, reload requests
 * and activity lifecycle events. The active pipeline is always found by indexing
 * pipelineViewModels with pipelineFlow's activePipelineIndex, and an out-of-range index means
 * there is none.
 */
package app.content

import android.view.View
import android.view.ViewGroup
import app.R
import app.activity.ActivityLifecycleMonitor
import app.pipeline.ContentRequestPipeline
import app.pipeline.ContentRequestPipelineBinding
import content.ContentRequestErrorHandler
import content.stack.RequestContent
import app.content.viewmodel.ContentScreenViewModel
import app.content.viewmodel.ContentStackViewModel
import app.content.viewmodel.TabbedContentViewModel
import app.content.viewmodel.WebContentViewModel
import app.content.viewmodel.WebViewViewModel
import app.toolbar.ToolbarViewModel as RepositoryProvider
import content.stack.ContentRequestLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

class Multi2(
    coroutineScope: CoroutineScope,
    pipelineState: StateFlow<PipelineState>,
    internal val tabbedContentViewModel: TabbedContentViewModel,
    private val toolbarHost: RepositoryProvider?,
    private val refreshRequests: @JvmSuppressWildcards Flow<Unit>,
    private val activityLifecycleMonitor: ActivityLifecycleMonitor,
    private val contentRequestRunner: ContentFetcher,
    internal val contentRequestErrorHandler: ContentRequestErrorHandler,
    private val contentRequestViewModelLookup: ContentRequestLookup,
) : Controller {

    /**
     * Pairs one pipeline with its content stack; isLoadingContent is true only while
     * handleContentRequest runs for it.
     */
    data class PipelineViewModel(
        val pipeline: ContentRequestPipeline,
        val contentViewModel: ContentStackViewModel,
        var isLoadingContent: Boolean = false,
    )

    /**
     * Coroutines launched from init run on the main dispatcher, while pipelineFlow is shared on
     * the unmodified scope.
     */
    private val scope = coroutineScope + Dispatchers.Main
    /**
     * Starts collecting at once; until the first upstream value arrives, index -1 makes every
     * lookup of the active pipeline return null.
     */
    internal val pipelineFlow = pipelineState.stateIn(
        coroutineScope,
        SharingStarted.Eagerly,
        PipelineState(emptyList(), -1)
    )
    /**
     * Read by position with activePipelineIndex, so its order must match the pipeline order in the
     * state.
     */
    internal var pipelineViewModels: List<PipelineViewModel> = emptyList()
    private val activityEvents = activityLifecycleMonitor.currentActivity

    suspend fun handleContentRequest(item: LoadedItem, pipeline: PipelineViewModel) {
        val activePipeline = item

        // The casts throw if the item is not a RequestResultBase or the content is not a
        // RequestContent, before the loading flag is ever set.
        val request = contentRequestViewModelLookup.resolve(activePipeline as RequestResultBase).content.content as RequestContent
        pipeline.isLoadingContent = true

        // The finally block clears the loading flag whether processRequest returns, throws or is
        // cancelled.
        try {
            try {
                contentRequestRunner.processRequest(
                    request,
                    pipeline.contentViewModel,
                    pipeline.pipeline,
                    predicate = ::isActivePipeline,
                    supplier = ::getFullScreenViewContainer,
                    factory = ::updateToolbar
                )
            } catch (e: Throwable) {
                // errors are reported on the request's own scope
                request.scope.launch {
                    ContentRequestErrorCoroutine(this@Multi2, e).invokeSuspend()
                }
            }
        } finally {
            pipeline.isLoadingContent = false
        }
    }

    /**
     * False when the active index is out of range, for example -1 before the first state arrives.
     */
    private fun isActivePipeline(pipeline: ContentRequestPipelineBinding): Boolean {
        return pipelineViewModels.getOrNull(pipelineFlow.value.activePipelineIndex)?.pipeline == pipeline
    }

    /**
     * Null when there is no current activity or it has no custom view container.
     */
    private fun getFullScreenViewContainer(): ViewGroup? {
        return activityLifecycleMonitor.currentActivity.value
            ?.findViewById(R.id.screen_view_model_custom_view)
    }

    /**
     * The title is set even when there is no active stack; only the stack-based update is skipped.
     */
    private suspend fun updateToolbar(title: String) {
        toolbarHost?.titleState?.value = title
        // the up action and the tab image follow the depth of the active tab's stack
        val stack = pipelineViewModels.getOrNull(pipelineFlow.value.activePipelineIndex)?.pipeline?.contentStack ?: return
        toolbarHost?.let { withContext(Dispatchers.Main) { UpdateToolbarContinuation(it, stack, null).invokeSuspend(Unit) } }
    }

    /**
     * Returns true only when a custom view was showing and has now been removed and hidden;
     * otherwise nothing changes.
     */
    override fun removeCustomView(): Boolean {
        val context = activityLifecycleMonitor.currentActivity.value
        val customViewContainer =
            context?.findViewById<ViewGroup>(R.id.screen_view_model_custom_view)

        if (customViewContainer != null && customViewContainer.childCount > 0) {
            customViewContainer.removeAllViews()
            customViewContainer.visibility = View.GONE

            return true
        }
        return false
    }

    init {
        // Collects pipelineFlow for pipeline list changes for as long as the scope lives.
        scope.launch { PipelineInitCoroutine(this@Multi2).invokeSuspend() }
        // a reload (the server's 601, the offline banner's retry) loads the active tab's page again
        scope.launch { refreshRequests.collect { getActiveContentViewModel()?.loadPage() } }
        // the active page gets pageshow/pagehide as ModuleActivity resumes/pauses (EvaluateJsContinuation runs it there)
        scope.launch {
            // Lifecycle events pass through ModuleActivityFilter, then LifecycleStateMapper, then
            // PageShowEventCollector, whose emitted strings reach evaluateJs.
            @Suppress("UNCHECKED_CAST")
            val evaluateJs = EvaluateJsContinuation(this@Multi2, null) as suspend (String) -> Any?
            activityLifecycleMonitor.lifecycleEvents.collect(ModuleActivityFilter(LifecycleStateMapper(PageShowEventCollector<Boolean>(FlowCollector { js -> evaluateJs(js) }))))
        }
    }

    /**
     * Null unless the mediator holds a ContentStackViewModel whose stack value is a
     * ContentScreenViewModel.
     */
    fun getActiveContentViewModel(): WebViewViewModel? {
        val adapter = tabbedContentViewModel.mediator.value as? ContentStackViewModel
        return (adapter?.stackLiveData?.value as? ContentScreenViewModel)?.content
    }
}
