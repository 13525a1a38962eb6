/*
 * Builds an OkHttp request from an ApiRequest and runs it blocking on the IO dispatcher, returning
 * the live response, which the caller has to close. The default OkHttpClient() has no cookie jar,
 * so cookies go out only with a client passed in.
 */
package http

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Runs API requests with OkHttp on the IO dispatcher. The app's client carries the web view's cookie
 * jar (app.cookies.CookieStoreImpl), so its requests send the site's session and keep the cookies
 * the replies set.
 */
class ApiRequestRunnerHttp(private val client: OkHttpClient = OkHttpClient()) {

    /** Sends the request and returns OkHttp's response; IOExceptions reach the caller. */
    suspend fun send(request: ApiRequest): Response = withContext(Dispatchers.IO) {
        val builder = Request.Builder().url(request.url)
        request.headers.forEach { (name, value) -> builder.header(name, value) }
        // The media type comes only from the exact key "Content-Type"; any other spelling leaves
        // it null.
        val body = request.body?.let { text ->
            text.toRequestBody(request.headers["Content-Type"]?.toMediaTypeOrNull())
        }
        // OkHttp needs a body for POST; an absent form is sent empty.
        builder.method(
            request.method,
            body ?: if (request.method.equals("POST", true)) ByteArray(0).toRequestBody(null) else null,
        )
        client.newCall(builder.build()).execute()
    }
}
