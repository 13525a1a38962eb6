package app.content

import api.sequencer.LoginAccount

/**
 * Handles the account of a login reply before the login workflow finishes it (LoginSideEffects),
 * calling [done] once through. The account's own steps (the biometric opt-in, #31) are not in
 * yet, so it is through at once.
 */
object LoginAccountHandler {
    fun handle(account: LoginAccount, done: () -> Unit) = done()
}
