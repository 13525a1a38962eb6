package app.requestresult

import app.content.ContentRequest
import app.result.ContentRequestError
import app.result.Reason

/**
 * What a content-request handler did with a request.
 */
sealed class ContentRequestResult {
    /** The request was taken care of. */
    object Handled : ContentRequestResult()

    /** The request will be handled later, or is dropped for [reason]. */
    data class Deferred(val request: ContentRequest, val reason: DeferReason) : ContentRequestResult()

    /** The handler passed on the request. */
    data class Unhandled @JvmOverloads constructor(
        val request: ContentRequest,
        val reason: Reason? = null,
    ) : ContentRequestResult()

    /** The handler took the request but could not carry it out. */
    data class Failed(val request: ContentRequest, val error: ContentRequestError) : ContentRequestResult()
}
