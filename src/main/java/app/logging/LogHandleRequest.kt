/*
 * Writes one Timber debug line with the URL of the request's renviTro.
 */
package app.logging

import app.content.ContentRequest
import timber.log.Timber

/** Logs the request a content-request handler takes. */
fun logHandleRequest(contentRequest: ContentRequest) {
    Timber.d("handleContentRequest: %s", contentRequest.renviTro.url)
}
