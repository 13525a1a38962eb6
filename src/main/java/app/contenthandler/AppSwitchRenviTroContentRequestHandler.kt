/*
 * Routes content requests whose renviTro type is "app" to another site. The site id is parsed and
 * formatted into a URL, that URL is emitted on the shared launch URL flow from a coroutine, and
 * the request is reported as handled straight away.
 */
package app.contenthandler

import app.content.ContentRequest
import app.intent.UrlFormatter
import app.intent.UrlUtils
import app.logging.logHandleRequest
import app.page.LaunchUrlStore
import app.page.LaunchUrlRequest
import app.requesthandler.ContentRequestHandler
import app.requestresult.ContentRequestResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class AppSwitchRenviTroContentRequestHandler(
    private val siteRequestRepository: LaunchUrlStore,
    private val coroutineScope: CoroutineScope
) : ContentRequestHandler {

    override fun canHandleContentRequest(contentRequest: ContentRequest): Boolean {
        // Only an exact, case-sensitive match accepts the request; any other type, including an
        // empty one, leaves it to other handlers.
        val switchApp = contentRequest.renviTro.type == "app"
        Timber.d("canHandleContentRequest: $switchApp")
        return switchApp
    }

    override fun handleContentRequest(contentRequest: ContentRequest): ContentRequestResult {
        logHandleRequest(contentRequest)
        // A null site id skips the launch entirely, but the request still counts as handled.
        contentRequest.renviTro.getSiteId()?.let { siteId ->
            val request = UrlFormatter.format(UrlUtils.parse(siteId))
            // Launching keeps a suspending emit from blocking this synchronous call; the same
            // formatted URL fills both LaunchUrlRequest arguments.
            coroutineScope.launch { siteRequestRepository.launchUrlFlow.emit(LaunchUrlRequest(request!!, request)) }
        }

        return ContentRequestResult.Handled
    }

    companion object {
        private val TAG = "AppSwitchRenviTroContentRequestHandler".take(23)
    }
}
