package content.requesthandler.kgobridge

import app.content.ContentRequest
import app.log.Logging
import app.log.Registry
import app.log.trace
import content.requesthandler.ContentRequestHandler
import content.requesthandler.ContentRequestResult
import content.requesthandler.isKgoBridgeRequest
import content.requesthandler.requestPath
import content.requesthandler.requestType
import flow.StateStore
import renvitro.StateChangeUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Stores page state change URLs sent over the kgo bridge for others to read from the state store.
 */
class PageStateChangeKgoBridgeContentRequestHandler(
    private val coroutineScope: CoroutineScope,
    private val pageStateChangeKgoBridgeRenviTro: StateStore<StateChangeUrl>
) : ContentRequestHandler {

    companion object {
        init { Registry.register(23, "PageStateChangeKgoBridgeContentRequestHandler") }
    }

    override fun canHandleContentRequest(contentRequest: ContentRequest): Boolean {
        // Only a "page" type with the exact path "/statechange" matches; other page paths are left
        // to other handlers.
        return (isKgoBridgeRequest(contentRequest) &&
                requestType(contentRequest) == "page" &&
                requestPath(contentRequest) == "/statechange")
            .also { Logging.logger.log("canHandleContentRequest: $it") }
    }

    override fun handleContentRequest(contentRequest: ContentRequest): ContentRequestResult {
        trace(contentRequest)

        // Saving happens in the coroutine after Handled is returned, so a save that fails is not
        // reported to the caller.
        coroutineScope.launch {
            contentRequest.renviTro.run {
                pageStateChangeKgoBridgeRenviTro.save(this)
            }
        }
        return ContentRequestResult.Handled
    }

}
