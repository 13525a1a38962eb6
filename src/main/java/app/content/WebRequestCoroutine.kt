/*
 * Runs one content request as a suspend function. It downloads the response body on the IO
 * dispatcher, builds a web page from it in the stack's scope, makes that page the stack's current
 * page and publishes it through the stack view model's stackLiveData. The replaced page's saved
 * state carries over to the new page. The page-show script runs only when this request's pipeline
 * is still the active one when the page is ready.
 */
package app.content

import android.view.ViewGroup
import app.content.viewmodel.ContentStackViewModel
import app.pipeline.ContentRequestPipelineBinding
import okhttp3.Response as ResourceProvider
import app.content.viewmodel.evaluateJavaScript
import kotlinx.coroutines.CoroutineScope
import app.stack.ContentStackImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WebRequestCoroutine(
    private  val contentStackViewModel: ContentStackViewModel,
    private val requestHandler : ContentRequestRunner,
    private val resourceProvider: ResourceProvider,
    private val stack : ContentStackImpl,
    private val pipeline: ContentRequestPipelineBinding,
    private val request: ContentRequest,
    private val isActivePipeline: (ContentRequestPipelineBinding) -> Boolean,
    private val updateToolbar: suspend (String) -> Unit,
    private val fullScreenContainerProvider: () -> ViewGroup?,
    continuation: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This local shadows the stack field: this.stack below is the ContentStackImpl, while
        // stack is the view model's published value.
        val stack = contentStackViewModel.stackLiveData
        val viewModel = requestHandler.webViewModel
        val downloader = requestHandler.webContentDownloader
        val content = withContext(Dispatchers.IO) {
            downloader.download(resourceProvider)
        }
        val page = viewModel.createWebPage(
            this.stack.scope,
            content,
            pipeline,
            request.renviTro,
            isActivePipeline,
            updateToolbar,
            fullScreenContainerProvider
        )
        // The previous page has to be read before currentPage is overwritten, or its saved state
        // could not be copied to the new page.
        val previousPage = this.stack.currentPage
        val siteUrl = page.webViewViewModel
        // the new page keeps the state of the page it replaces
        previousPage?.webViewViewModel?.let { siteUrl.savedState = it.savedState }
        this.stack.currentPage = page
        if (isActivePipeline(pipeline)) {
            siteUrl.evaluateJavaScript(
                "window.kgoDeferred.add(\n    function () {\n        window.kurogo.triggerPageShow();\n    }\n); "
            )
        }
        // Publishing comes last, so observers get a page that is already the stack's current page
        // and already has its state and script applied.
        stack.value = page
    }
}
