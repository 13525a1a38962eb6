/*
 * Signs out each authority in list order through one shared ExplicitLogoutCommand, then clears the
 * base URL's cookies; an empty list skips the logouts but still clears the cookies.
 */
package welbemex.kurogo.auth

import app.cookies.CookieUrlClearerKt
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import login.ExplicitLogoutCommand

/**
 * The app lock's sign-out (the retry/logout dialog or a lockout): each locked authority's session
 * ends on its server (ExplicitLogoutCommand), then the base URL's WebView cookies are cleared.
 */
class AppLockSignOut {
    suspend fun signOut(authorities: List<String>) {
        val command = ExplicitLogoutCommand()
        val returnUrls = LinkedHashMap<String, String?>()
        for (authority in authorities) {
            ExplicitLogoutCommand.signOutAndAddReturnUrlToMap(command, authority, returnUrls)
        }
        // Hands this coroutine's continuation to clearBaseUrlCookies, which either returns a
        // result at once or suspends until it is done.
        suspendCoroutineUninterceptedOrReturn<Any?> { CookieUrlClearerKt.clearBaseUrlCookies(it) }
    }
}
