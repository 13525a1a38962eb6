/*
 * Each request function builds a device-scoped path under the config's base URL and sends it with
 * the config's cookie through the client. The body is parsed only when the request succeeded, and
 * mapCatching turns any parse exception into a failed Result.
 */
package app.communicate

import app.di.ContentBridgeFactory
import okhttp3.HttpUrl.Companion.toHttpUrl

suspend fun getMessages(communicate: CommunicateConfig, client: ContentBridgeFactory): Result<LoadedItem> {
    val url = buildUrl(communicate.url, "devices/android/${communicate.deviceId}/messages")
    return client.request(AuthorizedRequest(url, communicate.cookie))
        .mapCatching(LoadedItem.Parser::parse)
}

suspend fun getSubscriptions(communicate: CommunicateConfig, client: ContentBridgeFactory): Result<SubscriptionsResponse> {
    val url = buildUrl(communicate.url, "devices/android/${communicate.deviceId}/subscriptions")
    return client.request(AuthorizedRequest(url, communicate.cookie))
        .mapCatching(SubscriptionsResponse.Parser::fromJson)
}

suspend fun getAvailableSubscriptions(communicate: CommunicateConfig, client: ContentBridgeFactory): Result<SubscriptionsResponse> {
    val url = buildUrl(communicate.url, "devices/android/${communicate.deviceId}/available_subscriptions")
    return client.request(AuthorizedRequest(url, communicate.cookie))
        .mapCatching(SubscriptionsResponse.Parser::fromJson)
}

fun buildUrl(base: String, path: String): String {
    return base.toHttpUrl().newBuilder()
        .addPathSegments(path)
        .build().toString()
}
