/*
 * Builds and shows the non-cancelable dialog saying biometrics are not set up, in one step with no
 * suspension point. It stores the dialog in the owner's dialog field so unlock handling or a later
 * dialog can dismiss it. The message depends on the stage and on whether the locked state requires
 * biometrics. The negative button runs the owner's retry action through DialogClickListener code
 * 0. A settings button is added only when the owner reports that enrollment is possible.
 */
package app.lock;

import kotlinx.coroutines.CoroutineScope;

import androidx.appcompat.app.AlertDialog;

import app.R;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Shows the alert dialog explaining that biometrics are not configured
@DebugMetadata(c = "welbemex.kurogo.applock.AppLockUi$showSignedOutDialogNoBiometricAvailable$1", f = "AppLockUi.kt", l = {}, m = "invokeSuspend")
public final class NoBiometricDialogCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppCompatActivity activity;
    public final AppLockUi owner;
    public final LockStore.LockState.Locked lockedState;
    public final AppLockUi.Stage reason;

    public NoBiometricDialogCollector(AppCompatActivity activity, AppLockUi owner, LockStore.LockState.Locked lockedState, AppLockUi.Stage reason, Continuation<? super NoBiometricDialogCollector> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
        this.owner = owner;
        this.lockedState = lockedState;
        this.reason = reason;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // The scope argument is ignored; each run gets a fresh copy carrying the same captured
        // values.
        return (Continuation<Unit>) (Continuation) new NoBiometricDialogCollector(activity, owner, lockedState, reason, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NoBiometricDialogCollector) (Object) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AppLockUi owner = this.owner;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        boolean isBiometricRequired = lockedState.isBiometricRequired;
        // The cipher stage takes priority: BIOMETRIC_NOT_CONFIGURED_CANNOT_CREATE_CIPHER picks the
        // cipher message whatever isBiometricRequired is. Otherwise true picks the
        // biometric-required text and false the keyguard-allowed text.
        builder.setMessage(reason == AppLockUi.Stage.BIOMETRIC_NOT_CONFIGURED_CANNOT_CREATE_CIPHER
                ? R.string.biometric_not_configured_message_biometric_required_unable_to_configure_cipher
                : isBiometricRequired
                ? R.string.biometric_not_configured_message_biometric_required_after_timeout
                : R.string.biometric_not_configured_message_keyguard_allowed_after_timeout);
        builder.setTitle(R.string.biometric_not_configured_title);
        // Not cancelable, so neither back nor a tap outside closes it; only a button does.
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.biometric_not_configured_negative_button, new DialogClickListener(owner, 0));
        if (owner.canEnrollBiometrics()) {
            // SettingsClickListener checks canEnrollBiometrics again at click time, so the button
            // does nothing if enrollment has since become impossible.
            builder.setPositiveButton(R.string.biometric_not_configured_positive_button,
                    new SettingsClickListener(owner, activity));
        }
        // show() builds and displays the dialog in one call; the returned instance is what later
        // dismiss calls act on.
        owner.dialog = builder.show();
        return Unit.INSTANCE;
    }
}
