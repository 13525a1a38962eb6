/*
 * Sends a logout form POST to a site's login endpoint through an OkHttp client that, by default,
 * shares the app cookie store, so the site's session cookies go along. The static method suspends
 * until LoginResponseCallback resumes it with the reply body. It then parses that body into a
 * LoginAccount and records the account's referrer in the caller's map.
 */
package login

import android.net.Uri
import api.sequencer.LoginAccount
import app.cookies.CookieStoreImpl
import kotlinx.coroutines.suspendCancellableCoroutine
import navigation.NavigationState
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Signs out of a site through its login API: a logout POST to the site's kurogo/login.json with
 * the WebView cookies (the session the pages share), answered through LoginResponseCallback.
 */
class ExplicitLogoutCommand(
    private val client: OkHttpClient = OkHttpClient.Builder().cookieJar(CookieStoreImpl.INSTANCE).build(),
) {
    companion object {
        /**
         * Signs out of [authority] (the site's host and port, on the scheme of the app's server) and
         * puts the page the reply returns to (its referrer) in [returnUrls] under the authority.
         */
        @JvmStatic
        suspend fun signOutAndAddReturnUrlToMap(owner: ExplicitLogoutCommand, authority: String, returnUrls: LinkedHashMap<String, String?>): Any? {
            // When the server URL has no scheme, https is used.
            val scheme = Uri.parse(NavigationState.serverUrl).scheme ?: "https"
            val logout = FormBody.Builder().add("action", "logout").build()
            val request = Request.Builder().url("$scheme://$authority/kurogo/login.json").post(logout).build()
            // The callback gets the continuation and the owner, and resumes the coroutine with the
            // reply text.
            val reply = suspendCancellableCoroutine<String> { owner.client.newCall(request).enqueue(LoginResponseCallback(it, owner)) }
            // A second logout of the same authority overwrites its earlier entry, and a null
            // referrer is stored as null.
            returnUrls[authority] = LoginAccount.Parser.parse(reply).referrer
            return Unit
        }
    }
}
