/*
 * Routes the outcome of one biometric challenge to the lock store, to a retry-or-logout dialog, or
 * to a coroutine on the owner's scope, all for the locked state captured at construction. The
 * owner's dialog field is shared state. Any earlier dialog is dismissed and cleared under the
 * owner's monitor before a new one is stored, so an old prompt is not left on screen. The retry
 * action it builds captures the same activity, fragment and locked state, so a retry restarts the
 * prompt for this same lock.
 */
package app.lock;

import kotlinx.coroutines.BuildersKt;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import login.LogoutAction;
import androidx.appcompat.app.AppCompatActivity;
import app.biometric.BiometricChallenger;
import dialogs.DialogHelper;
import dialogs.Dialogs;
import dialogs.ObscureScreenFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Handles the result of the biometric challenge: success unlocks, a declined challenge (while the
 * lock screen is visible), a timeout or a system cancel offers retry or logout, and a lockout
 * launches the lockout dialog.
 */
public final class BiometricResultHandler implements Function1 {
    /**
     * All four captured values are passed on unchanged to PromptRetryAction and LogoutAction, so
     * both dialog buttons act on the same screen and lock state.
     */
    public final AppLockUi owner;
    public final AppCompatActivity activity;
    public final ObscureScreenFragment fragment;
    public final LockStore.LockState.Locked lockedState;

    public BiometricResultHandler(AppLockUi owner, AppCompatActivity activity, ObscureScreenFragment fragment, LockStore.LockState.Locked lockedState) {
        this.owner = owner;
        this.activity = activity;
        this.fragment = fragment;
        this.lockedState = lockedState;
    }

    @Override
    public final Object invoke(Object arg) {
        AppLockUi owner = this.owner;
        AppCompatActivity activity = this.activity;
        ObscureScreenFragment fragment = this.fragment;
        LockStore.LockState.Locked lockedState = this.lockedState;
        BiometricChallenger.ChallengeResult biometricResult = (BiometricChallenger.ChallengeResult) arg;
        // The result must be non-null; a null argument throws before any branch runs.
        Intrinsics.checkNotNullParameter(biometricResult, "biometricResult");
        owner.getClass();
        if (biometricResult instanceof BiometricChallenger.ChallengeResult.ChallengeSuccess) {
            owner.lockStore.unlock();
        } else {
            boolean isFailure = biometricResult instanceof BiometricChallenger.ChallengeResult.ChallengeFailure;
            // The cast happens only when isFailure holds, so failure is null for a result that is
            // neither success nor failure. Every reason test below then sees null, and such a
            // result falls through to the final return with no effect.
            BiometricChallenger.ChallengeResult.ChallengeFailure failure = isFailure ? (BiometricChallenger.ChallengeResult.ChallengeFailure) biometricResult : null;
            if ((failure != null ? failure.reason : null) == BiometricChallenger.ChallengeResult.ChallengeFailure.FailureReason.CHALLENGE_DECLINED) {
                // A declined challenge shows the dialog only when the fragment is attached and not
                // hidden, and its view exists, has a window token and has visibility 0
                // (View.VISIBLE). Otherwise it is ignored.
                boolean isAdded = fragment.isAdded();
                if (isAdded && !fragment.isHidden()) {
                    View view = fragment.getView();
                    if (view != null && view.getWindowToken() != null && fragment.getView().getVisibility() == 0) {
                        // Dismiss and clear the previous dialog under the owner's lock before the
                        // next one is shown, so the two never stack.
                        synchronized (owner) {
                            AlertDialog dialog = owner.dialog;
                            if (dialog != null) {
                                DialogHelper.dismiss(dialog);
                            }
                            owner.dialog = null;
                        }
                        // The first action re-shows the biometric prompt through
                        // PromptRetryAction; the second is a LogoutAction for this locked state.
                        owner.dialog = Dialogs.show(activity, new PromptRetryAction(owner, activity, fragment, lockedState), new LogoutAction(1, owner, lockedState));
                    }
                }
            } else {
                BiometricChallenger.ChallengeResult.ChallengeFailure failure2 = isFailure ? (BiometricChallenger.ChallengeResult.ChallengeFailure) biometricResult : null;
                // SYSTEM_CANCELED and TIMEOUT both skip the inner block and reach the
                // retry-or-logout dialog below. Every other reason returns from inside it.
                if ((failure2 != null ? failure2.reason : null) != BiometricChallenger.ChallengeResult.ChallengeFailure.FailureReason.SYSTEM_CANCELED) {
                    BiometricChallenger.ChallengeResult.ChallengeFailure failure3 = isFailure ? (BiometricChallenger.ChallengeResult.ChallengeFailure) biometricResult : null;
                    if ((failure3 != null ? failure3.reason : null) != BiometricChallenger.ChallengeResult.ChallengeFailure.FailureReason.TIMEOUT) {
                        BiometricChallenger.ChallengeResult.ChallengeFailure failure4 = isFailure ? (BiometricChallenger.ChallengeResult.ChallengeFailure) biometricResult : null;
                        // LOCKOUT passes the locked state's authority list to a
                        // LockoutDialogAction launched on the owner's scope with default start;
                        // any remaining reason is dropped.
                        if ((failure4 != null ? failure4.reason : null) == BiometricChallenger.ChallengeResult.ChallengeFailure.FailureReason.LOCKOUT) {
                            List<String> authorities = lockedState.kgoAuthorities;
                            BuildersKt.launch(owner.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LockoutDialogAction(owner, authorities, null));
                        }
                        return Unit.INSTANCE;
                    }
                }
                synchronized (owner) {
                    AlertDialog dialog = owner.dialog;
                    if (dialog != null) {
                        DialogHelper.dismiss(dialog);
                    }
                    owner.dialog = null;
                }
                owner.dialog = Dialogs.show(activity, new PromptRetryAction(owner, activity, fragment, lockedState), new LogoutAction(1, owner, lockedState));
            }
        }
        return Unit.INSTANCE;
    }
}
