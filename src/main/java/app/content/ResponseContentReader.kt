/*
 * Turns an OkHttp response into WebContent and closes the response through use, even when reading
 * fails.
 */
package app.content

import app.network.mimeType
import app.web.WebContent
import okhttp3.Response

/** Reads a page's response (blocking) into the page to show, based at its final URL. */
class ResponseContentReader {
    fun download(response: Response): WebContent = response.use {
        // string() reads the whole body, blocking; a null body gives null data, and a missing
        // charset gives UTF-8.
        val body = it.body
        WebContent(
            url = it.request.url.toString(),
            baseUrl = it.request.url.toString(),
            data = body?.string(),
            contentType = it.mimeType(),
            encoding = body?.contentType()?.charset()?.name() ?: "UTF-8",
        )
    }
}
