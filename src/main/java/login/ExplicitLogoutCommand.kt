package login

import api.sequencer.LoginAccount
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Signs the user out on the server when they ask to (a logout link or the app-lock logout): posts
 * the logout request and hands back where the site wants the user to go next.
 */
class ExplicitLogoutCommand(
    private val client: OkHttpClient,
    private val logoutUrl: String,
) {
    companion object {
        /**
         * Sends the logout request and adds the return URL (the given one, else the referrer of the
         * server's reply) to the map under "returnUrl".
         */
        @JvmStatic
        suspend fun signOutAndAddReturnUrlToMap(
            command: ExplicitLogoutCommand,
            resultMap: LinkedHashMap<String, String>?,
            returnUrl: String?,
        ): LinkedHashMap<String, String> {
            val map = resultMap ?: LinkedHashMap()
            val responseText = suspendCancellableCoroutine<String> { cont ->
                val call = command.client.newCall(Request.Builder().url(command.logoutUrl).build())
                cont.invokeOnCancellation { call.cancel() }
                call.enqueue(LoginResponseCallback(cont, command))
            }
            val account = LoginAccount.Parser.parse(responseText)
            (returnUrl ?: account.referrer)?.let { map["returnUrl"] = it }
            return map
        }
    }
}
