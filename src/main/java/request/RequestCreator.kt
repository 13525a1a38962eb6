/*
 * Returns an unbuilt Request.Builder, with its URL and method already set, for the caller to
 * finish.
 */
package request

import api.sequencer.MessagingRegistration
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import welbemex.kurogo.application.KurogoApplication

/**
 * Builds requests to the messaging server of the device's registration: fills the path's
 * :application_slug, :target_type and :device_id from the registration and puts the path after
 * its messaging URL. Without a registration the placeholders stay and the site's base URL is used.
 */
class RequestCreator {
    fun create(session: MessagingRegistration?, path: String, method: String): Request.Builder {
        var filledPath = path
        // A null field of the registration fills its placeholder with an empty string.
        if (session != null) {
            filledPath = filledPath
                .replace(":application_slug", session.appId.orEmpty())
                .replace(":target_type", session.targetType.orEmpty())
                .replace(":device_id", session.deviceId.orEmpty())
        }
        // A trailing slash is removed so the slash-led path joins with a single one. A messaging
        // URL ending in api/ plus apps/:application_slug/ with appId demo gives api/apps/demo/.
        // Every method except GET gets the empty body.
        val base = (session?.messagingUrl ?: KurogoApplication.getBaseUrl()).trimEnd('/')
        // OkHttp wants a body for POST, so an empty one is sent.
        val body = if (method == "GET") null else ByteArray(0).toRequestBody()
        return Request.Builder()
            .url(base + filledPath)
            .method(method, body)
    }
}
