package app.communicate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Runs [request] with [requester] on the IO dispatcher and returns the response body as a [Result].
 * Any failure ends up in the returned [Result] instead of being thrown.
 */
suspend fun communicateGetRequest(requester: OkHttpClient, request: AuthorizedRequest): Result<String> =
    runCatching {
        // The blocking execute call runs on the IO dispatcher, so callers may invoke this from the
        // main thread.
        withContext(Dispatchers.IO) {
            // A missing body throws inside runCatching and becomes a failed Result.
            requester.newCall(
                Request.Builder().url(request.url).header("Cookie", request.cookie).build()
            ).execute().use { response -> response.body!!.string() }
        }
    }
