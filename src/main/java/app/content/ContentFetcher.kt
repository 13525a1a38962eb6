package app.content

import app.R
import app.content.viewmodel.ContentStackViewModel
import android.view.ViewGroup
import content.ContentRequestErrorHandler
import app.nativecontent.ContentLoadResult
import app.network.mimeType
import app.network.wasRedirected
import app.page.HttpRequestRunner
import app.page.PageRequest
import app.pipeline.ContentRequestPipelineBinding
import app.resources.ResourceProvider
import app.ui.snackbar.SnackbarHelper
import content.stack.RequestContent as ContentStack
import content.stack.HttpContentStack
import renvitro.KurogoRoute
import renvitro.KurogoRouteParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import okhttp3.Response

/**
 * Loads content for content stacks, either natively or over HTTP, and hands the results to the
 * pipeline binding of the stack.
 */
class ContentFetcher(
    coroutineScope: CoroutineScope,
    private val resourceProvider: ResourceProvider,
    private val httpRequestRunner: HttpRequestRunner,
    private val transientMessageHelper: SnackbarHelper,
    private val webContentViewModelCreator: WebContentViewModelCreator,
    private val contentRequestErrorHandler: ContentRequestErrorHandler,
    private val fallbackHandler: (ContentRequest) -> Unit,
    private val nativeContentViewModelFactory: suspend (ContentStack) -> ContentLoadResult?,
) {
    /**
     * Launches from this scope, such as the 601 reload handler, run on the main dispatcher
     * whatever scope was passed in.
     */
    @JvmField val coroutineScope: CoroutineScope = coroutineScope + Dispatchers.Main

    /**
     * Runs the HTTP request of [request] while an "updating" message is shown.
     * When [background] is false the X-Kurogo-Background-Load header is added.
     */
    suspend fun runRequest(request: ContentRequest, background: Boolean): Response {
        var pageRequest = request.page!!
        // The header is added only for foreground loads, despite its name; existing headers are
        // kept and a same-named one is overwritten.
        if (!background) {
            val headers = pageRequest.headers ?: emptyMap()
            pageRequest = pageRequest.copy(headers = headers + ("X-Kurogo-Background-Load" to "1"))
        }
        val config = SnackbarHelper.Config(resourceProvider.getString(R.string.common_updating))
        val snackbar = transientMessageHelper.showSnackbar(config)
        // Dismissing in finally keeps the message from staying on screen when the request throws
        // or is cancelled.
        try {
            return httpRequestRunner.execute(pageRequest)
        } finally {
            snackbar.dismiss()
        }
    }

    suspend fun deliverResult(result: ContentLoadResult, viewModel: ContentStackViewModel, runner: suspend (String) -> Unit, stack: ContentStack, binding: ContentRequestPipelineBinding) {
        val target = result.target
        // Native content is set before navigation so the navigated stack can already read it.
        viewModel.stackLiveData.value = result.content as androidx.lifecycle.ViewModel
        val navigator = binding.navigator
        val value = stack.item()
        navigator.navigate(value)
        runner(target.url)
    }

    /**
     * Stage 1: responses whose content type cannot be shown (calendar, CSV or an unknown type)
     * go to the fallback handler; everything else, including responses without a content type,
     * continues to [handleStatus].
     */
    private suspend fun handleResponse(request: ContentRequest, response: Response, binding: ContentRequestPipelineBinding, starter: ContentInitializerStarter): Boolean {
        // A missing content type is not rejected; it is treated as displayable.
        val contentType = response.mimeType()
        if (contentType == null) {
            return handleStatus(request, response, binding, starter)
        }
        // Calendar responses always go to the fallback, even though they match the "text/" prefix.
        if (contentType != "text/calendar") {
            val xmlTypes = setOf("application/xml", "application/javascript", "application/json")
            val textPrefixes = setOf("text/", "image/", "font/", "application/x-")
            val csv = setOf("text/csv")
            // CSV is excluded before the prefix check because "text/csv" would otherwise pass as
            // "text/".
            if (contentType !in csv && (contentType in xmlTypes || textPrefixes.any { contentType.startsWith(it) })) {
                return handleStatus(request, response, binding, starter)
            }
        }
        fallbackHandler(request)
        return false
    }

    /**
     * Stage 2: acts on [Response.code]. 600 opens the Location header as a new request and 601
     * launches a separate handler. 603, successful responses and 4xx/5xx responses are passed on
     * to [retryRequest]. Returns false for any other status.
     */
    private suspend fun handleStatus(request: ContentRequest, response: Response, binding: ContentRequestPipelineBinding, starter: ContentInitializerStarter): Boolean {
        val code = response.code
        // 600 is a custom status; an absent or unparsable Location is ignored but still reported
        // as handled.
        if (code == 600) {
            val location = response.header("Location")
            if (location != null) {
                val route: KurogoRoute? = KurogoRouteParser.parse(location)
                if (route != null) {
                    val newRequest = ContentRequest(route, PageRequest(location))
                    binding.input.handle(newRequest)
                }
            }
            // Returns true even when no new request was produced, so callers never see 600 as
            // unhandled.
            return true
        } else if (code == 601) {
            coroutineScope.launch { contentRequestErrorHandler.onReloadRequested() }
            return true
        }
        // Client and server errors are navigated like successes, leaving the error page to be
        // shown; 1xx and 3xx that reach here return false.
        if (code == 603 || response.isSuccessful || code in 400..599) {
            retryRequest(request, response, binding, starter)
            return true
        }
        return false
    }

    /**
     * Hands [request] to the binding's navigator, re-targeted at the final URL when the response
     * was redirected, and then runs [onComplete].
     */
    suspend fun retryRequest(request: ContentRequest, response: Response, binding: ContentRequestPipelineBinding, onComplete: () -> Unit) {
        var current = request
        if (response.wasRedirected()) {
            val url = response.request.url.toString()
            // A redirect target the parser rejects leaves the request as it was.
            val route = KurogoRouteParser.parse(url)
            // The page request is rebuilt from the final URL only, so headers of the original page
            // request are not carried over.
            if (route != null) {
                current = current.copy(renviTro = route, page = PageRequest(url))
            }
        }
        binding.navigator.navigate(current)
        // Runs only after navigation returns; a throwing navigate skips it.
        onComplete()
    }

    /**
     * Fetches the request of [stack] over HTTP and handles the response.
     */
    suspend fun handleRequest(stack: HttpContentStack, viewModel: ContentStackViewModel, binding: ContentRequestPipelineBinding, predicate: (ContentRequestPipelineBinding) -> Boolean, supplier: () -> ViewGroup?, factory: suspend (String) -> Unit): Boolean {
        val request = stack.request
        // The predicate's answer decides whether the load counts as background, which controls the
        // extra header.
        val background = predicate(binding)
        val response = runRequest(request, background)
        val starter = ContentInitializerStarter(this, viewModel, response, stack, binding, request, predicate, factory as Function2<*, *, *>, supplier)
        return handleResponse(request, response, binding, starter)
    }

    suspend fun processRequest(stack: ContentStack, viewModel: ContentStackViewModel, binding: ContentRequestPipelineBinding, predicate: (ContentRequestPipelineBinding) -> Boolean, supplier: () -> ViewGroup?, factory: suspend (String) -> Unit): Boolean {
        // Native loading is tried first; HTTP is used only when it yields null and the stack is an
        // HttpContentStack.
        val loaded = nativeContentViewModelFactory(stack)
        if (loaded != null) {
            deliverResult(loaded, viewModel, factory, stack, binding)
            return true
        }
        if (stack is HttpContentStack) {
            return handleRequest(stack, viewModel, binding, predicate, supplier, factory)
        }
        // Non-HTTP stacks without native content are reported as not handled.
        return false
    }

    /** Makes the web page of a downloaded response. */
    val webViewModel: WebContentViewModelCreator get() = webContentViewModelCreator

    /** Reads a response into the page it shows. */
    val webContentDownloader = ResponseContentReader()
}
