/*
 * Stores a login reply's logout token in global preferences, keyed by authority, and then calls
 * done.
 */
package app.content

import api.sequencer.LoginAccount
import app.auth.Preferences

/**
 * Handles the account of a login reply before the login workflow finishes it (LoginSideEffects),
 * calling [done] once through: the reply's logout link is kept for its authority, under the key
 * a declined biometric login's Sign out reads (login.LogoutAction).
 */
object LoginAccountHandler {
    fun handle(account: LoginAccount, done: () -> Unit) {
        val authority = account.authority
        val logoutToken = account.logoutToken
        // When either value is null nothing is stored, but done still runs; apply writes in the
        // background.
        if (authority != null && logoutToken != null) {
            Preferences.global().edit().putString("logout-token-$authority", logoutToken).apply()
        }
        done()
    }
}
