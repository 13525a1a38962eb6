/*
 * Reacts to the outcome of a biometric challenge started by LoginSession.login. Success starts a
 * SessionTask and sends the login request for the session's url; a declined challenge replaces any
 * open login dialog with a new one offering retry or logout; any other result cancels the
 * challenge and starts a SessionTask.
 */
package login;

import android.app.Activity;

import app.biometric.BiometricChallenger;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import dialogs.DialogHelper;
import dialogs.Dialogs;

import app.function.RowMapper;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BiometricResultHandler implements Function1 {

    public final LoginSession owner;
    public final AppCompatActivity activity;
    /**
     * Handed to the retry action and to the logout action of the dialog shown when the challenge
     * is declined.
     */
    public final String returnUrl;

    public BiometricResultHandler(LoginSession owner, AppCompatActivity activity, String returnUrl) {
        this.owner = owner;
        this.activity = activity;
        this.returnUrl = returnUrl;
    }

    @Override
    public Object invoke(Object arg) {
        BiometricChallenger.ChallengeResult biometricResult = (BiometricChallenger.ChallengeResult) arg;
        Intrinsics.checkNotNullParameter(biometricResult, "biometricResult");

        if (biometricResult instanceof BiometricChallenger.ChallengeResult.ChallengeSuccess) {
            // The check uses the session's activity, not the one held here, and skips the work
            // when that activity is finishing or destroyed.
            Activity activity2 = owner.activity;
            if (!activity2.isFinishing() && !activity2.isDestroyed()) {
                BuildersKt.launch(owner.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SessionTask(owner, null));
                LoginSession loginSession = owner;
                loginSession.doLoginRequest.invoke(loginSession.url);
            }
        } else {
            BiometricChallenger.ChallengeResult.ChallengeFailure challengeFailure = null;
            if (biometricResult instanceof BiometricChallenger.ChallengeResult.ChallengeFailure) {
                challengeFailure = (BiometricChallenger.ChallengeResult.ChallengeFailure) biometricResult;
            }
            // The reason is read only from a ChallengeFailure; any other non-success result leaves
            // it null and goes to the cancel branch.
            if ((challengeFailure != null ? challengeFailure.reason : null) == BiometricChallenger.ChallengeResult.ChallengeFailure.FailureReason.CHALLENGE_DECLINED) {
                // Locking on the session serialises this dismiss-and-clear with other code that
                // synchronises on the same session.
                synchronized (owner) {
                    AlertDialog dialog = owner.loginDialog;
                    if (dialog != null) {
                        DialogHelper.dismiss(dialog);
                    }
                    owner.loginDialog = null;
                }
                LoginSession loginSession2 = owner;
                // The retry action calls login again with the same returnUrl, and LogoutAction
                // kind 0 looks up that returnUrl's stored logout token.
                loginSession2.loginDialog = Dialogs.show(activity, () -> {
                    owner.login(returnUrl);
                    return Unit.INSTANCE;
                }, new LogoutAction(0, owner, returnUrl));
            } else {
                ((BiometricChallenger) owner.lazyHandler.getValue()).cancelChallenge();
                BuildersKt.launch(owner.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SessionTask(owner, null));
            }
        }
        return Unit.INSTANCE;
    }
}
