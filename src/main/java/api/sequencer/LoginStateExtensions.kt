/*
 * Kotlin extension forms of LoginStateKt's login predicates, each passing the account on as the
 * argument.
 */
package api.sequencer

// The login predicates of LoginStateKt as extensions, the form the Kotlin callers use.

fun LoginAccount.isLoggedIn(): Boolean = LoginStateKt.isLoggedIn(this)

fun LoginAccount.isLoginPending(): Boolean = LoginStateKt.isLoginPending(this)

fun LoginAccount.isLogout(): Boolean = LoginStateKt.isLogout(this)
