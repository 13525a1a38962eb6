/*
 * Sends the change on the IO dispatcher and parses the reply, and any failure, including a parse
 * error, comes back inside the Result.
 */
package app.communicate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Opts the device in to [channel] (POST) or out of it (DELETE) at its subscriptions, with the
 * stored cookie, like the other device requests; the server answers with the device's channels.
 */
suspend fun changeSubscription(communicate: CommunicateConfig, client: OkHttpClient, channel: Channel, subscribed: Boolean): Result<SubscriptionsResponse> {
    // Example: device id d1 and channel c7 give the path devices/android/d1/subscriptions/c7 under
    // the config's URL.
    val url = buildUrl(communicate.url, "devices/android/${communicate.deviceId}/subscriptions/${channel.id}")
    return runCatching {
        withContext(Dispatchers.IO) {
            val request = Request.Builder().url(url).header("Cookie", communicate.cookie)
                .method(if (subscribed) "POST" else "DELETE", if (subscribed) ByteArray(0).toRequestBody() else null)
            // use closes the response, and a missing body throws inside runCatching. The status
            // code is not checked here, so an error reply's body also goes to the parser.
            client.newCall(request.build()).execute().use { response -> response.body!!.string() }
        }
    }.mapCatching(SubscriptionsResponse.Parser::fromJson)
}
