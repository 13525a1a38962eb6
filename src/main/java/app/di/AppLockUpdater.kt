/*
 * A single-method callback that applies a finished login's account to app lock.
 */
package app.di

import api.sequencer.LoginAccount

/** What a finished login's reply changes in the app's lock settings (LoginWorkflowDependencies.onLoginFinished). */
fun interface AppLockUpdater {
    operator fun invoke(account: LoginAccount)
}
