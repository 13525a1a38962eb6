/*
 * Shows loaded items inside one content dialog, creating the dialog on demand and reusing it while
 * it exists. show launches on the main dispatcher, waits for a non-null site config, then loads
 * the item through the fragment returned by resolveFragment. createFragment opens the dialog and
 * suspends on a CompletableDeferred that the first callback completes. The second callback runs
 * CreateDialogFragmentContinuation, which clears fragmentCache and job so the next show builds a
 * new dialog.
 */
package app.modal

import api.sequencer.ToolbarConfig as SiteConfig
import timber.log.Timber
import app.content.ContentFetcher
import app.content.LoadedItem
import content.ContentRequestErrorHandler
import androidx.appcompat.app.AppCompatActivity
import app.pipeline.ContentRequestPipelineCreator
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import content.stack.ContentRequestLookup

class ModalContentPresenter(
    coroutineScope: CoroutineScope,
    val modalDependenciesRegistry: ModalDependenciesRegistry,
    val siteConfig: StateFlow<SiteConfig?>,
    val contentRequestErrorHandler: ContentRequestErrorHandler,
    val activityProvider: suspend () -> AppCompatActivity,
    val contentRequestPipelineCreator: ContentRequestPipelineCreator,
    val contentRequestRunner: ContentFetcher,
    val contentRequestViewModelLookup: ContentRequestLookup
) {
    /**
     * Set by resolveFragment after a successful creation and cleared by
     * CreateDialogFragmentContinuation.
     */
    var fragmentCache: ContentDialogFragment? = null
    /**
     * Stays set after success, so later createFragment calls return the same fragment until the
     * continuation clears it.
     */
    var job: CompletableDeferred<ContentDialogFragment>? = null
    /**
     * The main dispatcher is added so fragment work and callbacks launched here run on the main
     * thread.
     */
    private val scope = coroutineScope + Dispatchers.Main

    suspend fun resolveFragment(presenter: ModalContentPresenter): ContentDialogFragment {
        return presenter.fragmentCache ?: presenter.createFragment().also { presenter.fragmentCache = it }
    }

    suspend fun createFragment(): ContentDialogFragment {
        // Callers arriving while the fragment is being created wait for the same result.
        job?.let { return it.await() }
        val deferred = CompletableDeferred<ContentDialogFragment>()
        job = deferred
        try {
            val activity = activityProvider()
            ContentDialogFragment.show(
                activity,
                modalDependenciesRegistry,
                siteConfig,
                contentRequestPipelineCreator.create(),
                contentRequestErrorHandler,
                { fragment -> deferred.complete(fragment) },
                { scope.launch { CreateDialogFragmentContinuation(this@ModalContentPresenter).invoke(this) } },
                contentRequestRunner,
                contentRequestViewModelLookup
            )
        } catch (e: Throwable) {
            // Clears the job only if it still belongs to this attempt, so a newer pending creation
            // is not dropped.
            if (job === deferred) job = null
            deferred.completeExceptionally(e)
            throw e
        }
        // Suspends until the dialog reports its fragment through the first callback.
        return deferred.await()
    }

    fun show(contentRequest: LoadedItem) {
        Timber.i("ModalContentPresenter.show(), original URL: " + contentRequest.originalUrl().asString())
        scope.launch {
            // Content is only shown once a site config is available.
            siteConfig.filterNotNull().first()
            resolveFragment(this@ModalContentPresenter).viewModel.contentRequests.load(contentRequest)
        }
    }

}
