/*
 * Shows and removes the lock screen as the lock store changes. start runs two main-thread
 * collectors: every state goes to LockUiStateCollector, and each Locked state runs
 * checkAppLockResult. That check finds the foreground activity, puts up or reuses the obscuring
 * fragment, and issues the biometric challenge with BiometricResultHandler as its callback. When
 * no challenge can be issued, showSignedOutDialogNoBiometricAvailable launches
 * NoBiometricDialogCollector with the reason Stage. signOutAsync signs out, removes each
 * authority's lock config and then calls refreshState.
 */
package app.lock

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.appcompat.app.AppCompatActivity
import app.biometric.BiometricChallenger
import app.biometric.BiometricChallengerImpl
import app.biometric.BiometricKeystore
import app.biometric.BiometricRequest
import app.biometric.BiometricSupport
import app.resources.StringResources
import dialogs.ObscureScreenFragment
import dialogs.UnitCallback
import java.lang.ref.Reference
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The app-lock screen: while the lock store is Locked it hides the current activity under the
 * obscuring overlay and asks for the biometric (or device credential) challenge; once the store is
 * Unlocked the overlay, the prompt and any dialog are torn down.
 */
class AppLockUi(
    @JvmField val context: Context,
    @JvmField val scope: CoroutineScope,
    @JvmField val lockStore: LockStore,
    /** The activity in the foreground, or null when the app has none. */
    private val activityProvider: suspend () -> Activity?,
    /** Signs the user out of the given authorities. */
    private val signOut: suspend (List<String>) -> Unit,
) {
    /** The keystore the challenge binds its cipher to, for locks invalidated by biometric changes. */
    @JvmField val host: BiometricKeystore = BiometricKeystore(BiometricSupport(context))

    /**
     * Lazy, so the challenger is built only on the first challenge. Its declared type is Any?, so
     * showBiometricPrompt casts it to BiometricChallenger.
     */
    @JvmField val biometricChallenger: Lazy<Any?> = lazy { BiometricChallengerImpl(context, scope, host) }

    /**
     * A weak reference, so this field alone keeps no overlay fragment alive; showUiView sets it
     * when it reuses an existing overlay.
     */
    @JvmField var uiViewReference: Reference<ObscureScreenFragment>? = null

    /**
     * showLockoutDialog stores its dialog here while holding a lock on this object.
     */
    @JvmField var dialog: AlertDialog? = null

    /** Checks the lock again, e.g. once the user has set up a screen lock. */
    @JvmField val retryAction: () -> Unit = { scope.launch { checkAppLockResult(this@AppLockUi, null) } }

    /** Where the user sets up a biometric or screen lock. */
    @JvmField val settingsIntentSupplier: Lazy<Intent> = lazy {
        // The first matching branch wins. SDK 30 and above enrols strong biometrics, 28 and 29
        // enrol a fingerprint, and older devices open the security settings, so SDK 29 gets the
        // fingerprint screen.
        when {
            Build.VERSION.SDK_INT >= 30 -> Intent(Settings.ACTION_BIOMETRIC_ENROLL)
                .putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BiometricManager.Authenticators.BIOMETRIC_STRONG)
            Build.VERSION.SDK_INT >= 28 -> @Suppress("DEPRECATION") Intent(Settings.ACTION_FINGERPRINT_ENROLL)
            else -> Intent(Settings.ACTION_SECURITY_SETTINGS)
        }
    }

    /** Why the lock screen could not challenge the user. */
    enum class Stage {
        CHALLENGE_ISSUED,
        BIOMETRIC_NOT_CONFIGURED,
        BIOMETRIC_NOT_CONFIGURED_CANNOT_CREATE_CIPHER,
    }

    /** Starts following the lock store. */
    fun start() {
        // Every state, Unlocked included, reaches LockUiStateCollector on the main thread.
        scope.launch(Dispatchers.Main) {
            @Suppress("UNCHECKED_CAST")
            lockStore.stateFlow.collect(LockUiStateCollector(this@AppLockUi, null) as suspend (Any?) -> Unit)
        }
        scope.launch(Dispatchers.Main) {
            // Only Locked states pass, and each emission runs the full check again.
            lockStore.stateFlow.filterIsInstance<LockStore.LockState.Locked>().collect {
                checkAppLockResult(this@AppLockUi, it)
            }
        }
    }

    /** True when the device could take a biometric but none is enrolled yet. */
    fun canEnrollBiometrics(): Boolean =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED

    /** Issues the challenge for the locked state; success unlocks through [BiometricResultHandler]. */
    fun showBiometricPrompt(activity: AppCompatActivity, fragment: ObscureScreenFragment, lockedState: LockStore.LockState.Locked): Stage {
        // The title formats in the app name. The third argument is the negated isBiometricRequired
        // and the fifth is the invalidation flag, both taken from the locked state.
        val request = BiometricRequest(
            context.getString(StringResources.biometric_challenge_app_lock_timeout_title_format, context.getString(StringResources.app_name)),
            context.getString(StringResources.biometric_challenge_app_lock_timeout_negative_button),
            !lockedState.isBiometricRequired,
            context.getString(StringResources.biometric_challenge_app_lock_timeout_description),
            lockedState.isInvalidateOnBiometricConfigurationChange,
            0,
        )
        val challenger = biometricChallenger.value as BiometricChallenger
        // If the challenger refuses the request, no prompt is shown and the user gets the
        // no-biometric dialog instead.
        if (!challenger.canIssueChallenge(request)) {
            showSignedOutDialogNoBiometricAvailable(activity, lockedState, Stage.BIOMETRIC_NOT_CONFIGURED)
            return Stage.BIOMETRIC_NOT_CONFIGURED
        }
        return try {
            @Suppress("UNCHECKED_CAST")
            challenger.issueChallenge(request, activity, BiometricResultHandler(this, activity, fragment, lockedState) as (BiometricChallenger.ChallengeResult) -> Unit)
            Stage.CHALLENGE_ISSUED
        } catch (e: Exception) {
            Timber.w(e, "unable to issue the app lock challenge")
            showSignedOutDialogNoBiometricAvailable(activity, lockedState, Stage.BIOMETRIC_NOT_CONFIGURED_CANNOT_CREATE_CIPHER)
            Stage.BIOMETRIC_NOT_CONFIGURED_CANNOT_CREATE_CIPHER
        }
    }

    /**
     * Launches the dialog coroutine on the main thread and returns without waiting for it.
     */
    fun showSignedOutDialogNoBiometricAvailable(activity: AppCompatActivity, lockedState: LockStore.LockState.Locked, reason: Stage) {
        @Suppress("UNCHECKED_CAST")
        scope.launch(Dispatchers.Main, block = NoBiometricDialogCollector(activity, this, lockedState, reason, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Tells the user the challenge is locked out, then signs out of the locked authorities. */
    suspend fun showLockoutDialog(authorities: List<String>) {
        val activity = activityProvider()
        // With no activity, or a finishing one, no dialog shows, but the sign-out below still
        // runs.
        if (activity != null && !activity.isFinishing) {
            withContext(Dispatchers.Main) {
                // Suspends until the dialog is dismissed. The dialog is not cancelable, so the
                // sign-out button is the way out; its empty handler leaves AlertDialog's default
                // dismissal in place.
                suspendCoroutine<Unit> { cont ->
                    val shown = AlertDialog.Builder(activity)
                        .setMessage(app.R.string.app_lock_lockout_message)
                        .setCancelable(false)
                        .setPositiveButton(StringResources.sign_out) { _, _ -> }
                        .setOnDismissListener { cont.resumeWith(Result.success(Unit)) }
                        .show()
                    synchronized(this@AppLockUi) { dialog = shown }
                }
            }
        }
        // Runs after the dialog closes, or at once when none was shown.
        signOutAsync(this, authorities)
    }

    /** Shows the obscuring overlay and waits until it is attached. */
    private suspend fun showUiView(activity: AppCompatActivity): ObscureScreenFragment {
        // An overlay already on this activity is reused rather than stacked.
        ObscureScreenFragment.FragmentFinder.findObscureScreen(activity)?.let {
            uiViewReference = java.lang.ref.WeakReference(it)
            return it
        }
        // Otherwise a new overlay is shown, and the continuation is handed to UiViewCallback as
        // the fragment's callback.
        return suspendCoroutine { cont ->
            val fragment = ObscureScreenFragment()
            fragment.callback = UnitCallback(UiViewCallback(this, cont), fragment)
            fragment.showNow(activity.supportFragmentManager, "obscure_screen_dialog")
        }
    }

    companion object {
        /**
         * Hides the foreground activity and challenges the user while the store is Locked.
         */
        @JvmStatic
        suspend fun checkAppLockResult(owner: AppLockUi, lockedState: LockStore.LockState.Locked?): Stage? {
            // An explicit state wins; otherwise the store's current value is used, and anything
            // but Locked returns null without touching the screen.
            val locked = lockedState ?: owner.lockStore.stateFlow.value as? LockStore.LockState.Locked ?: return null
            val activity = owner.activityProvider() as? AppCompatActivity ?: return null
            if (activity.isFinishing || activity.isDestroyed) return null
            // The overlay goes up before the prompt, so the screen is already hidden when the user
            // is asked.
            val fragment = withContext(Dispatchers.Main) { owner.showUiView(activity) }
            return withContext(Dispatchers.Main) { owner.showBiometricPrompt(activity, fragment, locked) }
        }

        /** Signs out of the authorities and drops their lock settings, which unlocks the app. */
        @JvmStatic
        suspend fun signOutAsync(owner: AppLockUi, authorities: List<String>) {
            // Sign-out comes first; then each authority's config is removed and the store is
            // refreshed once. An empty list still triggers the refresh.
            owner.signOut(authorities)
            for (authority in authorities) {
                owner.lockStore.removeConfig(authority)
            }
            owner.lockStore.refreshState()
        }
    }
}
