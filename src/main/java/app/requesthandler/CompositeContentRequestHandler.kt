/*
 * Merges several handlers behind one handler interface. A request is accepted when any member
 * accepts it, and handling goes to the first member that accepts it.
 */
package app.requesthandler

import app.content.ContentRequest
import app.requestresult.ContentRequestResult
import app.result.Reason

/**
 * Hands a request to the first of [handlers] that can handle it, in list order.
 */
class CompositeContentRequestHandler(
    private val handlers: List<ContentRequestHandler>,
) : ContentRequestHandler {

    override fun canHandleContentRequest(contentRequest: ContentRequest): Boolean =
        handlers.any { it.canHandleContentRequest(contentRequest) }

    override fun handleContentRequest(contentRequest: ContentRequest): ContentRequestResult {
        // List order decides which handler runs when several accept. With an empty list, or no
        // handler accepting, the result is Unhandled with Reason.Unsupported rather than an
        // exception.
        val handler = handlers.firstOrNull { it.canHandleContentRequest(contentRequest) }
            ?: return ContentRequestResult.Unhandled(contentRequest, Reason.Unsupported)
        return handler.handleContentRequest(contentRequest)
    }
}
