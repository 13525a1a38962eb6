/*
 * Reacts to a login API reply. A reply without app-lock settings changes nothing. Otherwise the
 * settings are saved to the lock store at once. Only when biometrics are required and the reply
 * carries a token-login API is a dialog launched, on the main dispatcher of the given scope, on
 * whichever activity the suspending supplier returns.
 */
package login

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import api.sequencer.LoginAccount
import app.lock.LockStore
import dialogs.BiometricLoginDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * What a login reply changes in the app's lock settings (LoginWorkflowDependencies'
 * AppLockUpdater): the reply's app-lock settings are saved for its authority, and where they
 * require biometrics the user is offered to keep the reply's token login for a biometric login
 * (BiometricLoginDialog, on the screen in front).
 */
class LoginWorkflow(
    private val lockStore: LockStore,
    private val scope: CoroutineScope,
    private val activity: suspend () -> AppCompatActivity,
) {
    fun onLoginApiResponse(response: LoginAccount) {
        val appLock = response.appLock ?: return
        lockStore.saveConfig(appLock)
        val loginTokenAPI = response.loginTokenAPI
        if (appLock.isBiometricRequired && loginTokenAPI != null) {
            // Saving happens on the caller's thread, while the dialog waits for the activity
            // supplier inside the launched coroutine.
            scope.launch(Dispatchers.Main) {
                val dialog = BiometricLoginDialog()
                // The dialog reads the authority under key d and the token API under
                // loginTokenAPI.
                dialog.arguments = bundleOf("d" to appLock.kgoAuthority, "loginTokenAPI" to loginTokenAPI)
                dialog.show(activity().supportFragmentManager, "biometric_login_dialog")
            }
        }
    }
}
