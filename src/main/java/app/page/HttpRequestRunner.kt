/*
 * The blocking OkHttp call runs on Dispatchers.IO; the caller gets the open Response and must
 * close it.
 */
package app.page

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** Runs a page's HTTP request, with the page request's headers, off the main thread. */
class HttpRequestRunner(private val client: OkHttpClient) {
    suspend fun execute(pageRequest: PageRequest): Response = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(pageRequest.url)
        // header replaces an earlier value of the same name, so each map entry sends exactly one
        // value.
        pageRequest.headers.forEach { (name, value) -> request.header(name, value) }
        client.newCall(request.build()).execute()
    }
}
