/*
 * A zero-argument callback that re-runs the owner's biometric prompt with the activity, fragment
 * and locked state captured when the retry-or-logout dialog was built. Each invocation starts a
 * fresh prompt for that same lock screen and returns Unit.
 */
package app.lock;

import androidx.appcompat.app.AppCompatActivity;
import dialogs.ObscureScreenFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows the biometric prompt again.
 */
public final class PromptRetryAction implements Function0 {
    public final AppLockUi owner;
    public final AppCompatActivity activity;
    public final ObscureScreenFragment fragment;
    public final LockStore.LockState.Locked lockedState;

    public PromptRetryAction(AppLockUi owner, AppCompatActivity activity, ObscureScreenFragment fragment, LockStore.LockState.Locked lockedState) {
        this.owner = owner;
        this.activity = activity;
        this.fragment = fragment;
        this.lockedState = lockedState;
    }

    @Override
    public final Object invoke() {
        ObscureScreenFragment fragment = this.fragment;
        LockStore.LockState.Locked lockedState = this.lockedState;
        owner.showBiometricPrompt(activity, fragment, lockedState);
        return Unit.INSTANCE;
    }
}
