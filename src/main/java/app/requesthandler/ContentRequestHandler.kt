/*
 * The composite handler asks canHandleContentRequest first, and passes the request only to a
 * handler that answered true.
 */
package app.requesthandler

import app.content.ContentRequest
import app.requestresult.ContentRequestResult

/**
 * One link of the content-request chain: says whether it takes a request, and handles it.
 */
interface ContentRequestHandler {
    fun canHandleContentRequest(contentRequest: ContentRequest): Boolean

    fun handleContentRequest(contentRequest: ContentRequest): ContentRequestResult
}
