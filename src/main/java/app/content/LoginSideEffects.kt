/*
 * Runs the post-login steps for one account: unlocks the fence when a profile is required, waits
 * for LoginAccountHandler's callback, then calls onLoginFinished.
 */
package app.content

import api.sequencer.LoginAccount
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun loginSideEffects(
    account: LoginAccount,
    workflow: LoginWorkflowDependencies
) {
    coroutineScope {
        launch {
            if (account.requiresProfile) {
                workflow.unlockFence()
            }

            // Suspend until the handler reports that it is done with the account
            val completion = CompletableDeferred<Unit>()
            LoginAccountHandler.handle(account) { completion.complete(Unit) }
            // If the handler never calls back, this suspends and onLoginFinished is not reached.
            completion.await()

            workflow.onLoginFinished(account)
        }
    }
}
