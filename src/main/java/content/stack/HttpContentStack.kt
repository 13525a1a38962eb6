/*
 * Ties a request to the coroutine scope and page of its content. HttpContentStack hands its
 * ContentRequest up as the stack item and also keeps it typed, so item() and request return the
 * same object.
 */
package content.stack

import app.content.ContentRequest
import app.content.RequestResultBase
import app.content.viewmodel.WebContentViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The content acquired for one request: the scope its page lives in, the page shown for it and
 * the request it stands for on the content stack.
 */
open class RequestContent(@JvmField val scope: CoroutineScope, private val request: RequestResultBase) {
    /**
     * Null until a page is set for the request.
     */
    var currentPage: WebContentViewModel? = null

    fun item(): RequestResultBase = request
}

/** The content of a request loaded over HTTP. */
class HttpContentStack(scope: CoroutineScope, val request: ContentRequest) : RequestContent(scope, request)
