/*
 * Forwards page state-change bridge requests into a shared flow for collectors elsewhere. Only
 * bridge requests of type page with path /statechange are claimed. handleContentRequest emits the
 * request's renviTro from a launched coroutine and returns Handled without waiting for the
 * emission.
 */
package content.requesthandler.kgobridge

import app.content.ContentRequest
import timber.log.Timber
import app.requesthandler.ContentRequestHandler
import app.requestresult.ContentRequestResult
import content.requesthandler.isKgoBridgeRequest
import content.requesthandler.requestPath
import content.requesthandler.requestType
import kotlinx.coroutines.flow.MutableSharedFlow
import renvitro.RenviTro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageStateChangeKgoBridgeContentRequestHandler(
    private val coroutineScope: CoroutineScope,
    private val pageStateChangeKgoBridgeRenviTro: MutableSharedFlow<RenviTro>
) : ContentRequestHandler {

    companion object {
        /**
         * Truncated to 23 characters, giving PageStateChangeKgoBridg.
         */
        private val TAG = "PageStateChangeKgoBridgeContentRequestHandler".take(23)
    }

    override fun canHandleContentRequest(contentRequest: ContentRequest): Boolean {
        return (isKgoBridgeRequest(contentRequest) &&
                requestType(contentRequest) == "page" &&
                requestPath(contentRequest) == "/statechange")
            .also { Timber.d("canHandleContentRequest: $it") }
    }

    override fun handleContentRequest(contentRequest: ContentRequest): ContentRequestResult {
        Timber.d("handleContentRequest: $contentRequest")

        coroutineScope.launch {
            contentRequest.renviTro.run {
                // emit suspends this coroutine, not the caller, while the flow's buffer is full;
                // with no subscribers and no replay, the value is dropped.
                pageStateChangeKgoBridgeRenviTro.emit(this)
            }
        }
        return ContentRequestResult.Handled
    }

}
