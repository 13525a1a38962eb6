/*
 * Wraps one OkHttpClient, built on the first enqueue and reused afterwards, so every request
 * shares its connection pool. Callbacks run on OkHttp's background threads.
 */
package network

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The shared HTTP client of the proximity requests.
 */
object PageClient {
    private val client: OkHttpClient by lazy { OkHttpClient() }

    /**
     * Sends the request in the background; the callback gets the response or the failure.
     */
    @JvmStatic
    fun enqueue(request: Request, callback: Callback) {
        client.newCall(request).enqueue(callback)
    }
}
