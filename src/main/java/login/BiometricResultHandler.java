package login;

import android.app.Activity;

import app.biometric.BiometricChallenger;

import core.UnitValue;

import coroutines.CoroutineBuilders;

import dialogs.Dialogs;

import app.function.RowMapper;

import intrinsics.Checks;

import location.PendingAction;

import ui.HostActivity;

import util.DialogUtils;

public final class BiometricResultHandler implements RowMapper {

    public final LoginSession owner;
    public final HostActivity activity;
    public final String returnUrl;

    public BiometricResultHandler(LoginSession owner, HostActivity activity, String returnUrl) {
        this.owner = owner;
        this.activity = activity;
        this.returnUrl = returnUrl;
    }

    @Override
    public Object invoke(Object arg) {
        BiometricChallenger.ChallengeResult biometricResult = (BiometricChallenger.ChallengeResult) arg;
        Checks.checkNotNullParameter(biometricResult, "biometricResult");

        // Login goes on only while the activity is neither finishing nor destroyed.
        if (biometricResult instanceof BiometricChallenger.ChallengeResult.ChallengeSuccess) {
            Activity activity2 = owner.activity;
            if (!activity2.isFinishing() && !activity2.isDestroyed()) {
                CoroutineBuilders.launch(owner.scope, null, null, new SessionTask(owner, null), 3);
                LoginSession loginSession = owner;
                // The session task is launched first, then the login request for this session's
                // url.
                loginSession.doLoginRequest.invoke(loginSession.url);
            }
        } else {
            BiometricChallenger.ChallengeResult.ChallengeFailure challengeFailure = null;
            if (biometricResult instanceof BiometricChallenger.ChallengeResult.ChallengeFailure) {
                challengeFailure = (BiometricChallenger.ChallengeResult.ChallengeFailure) biometricResult;
            }
            // Declined challenge: the old dialog is replaced with a new one. Any other failure
            // cancels the challenge.
            if ((challengeFailure != null ? challengeFailure.reason : null) == BiometricChallenger.ChallengeResult.ChallengeFailure.FailureReason.CHALLENGE_DECLINED) {
                // Locking on owner keeps the dismiss and the reset of the field together.
                synchronized (owner) {
                    androidx.appcompat.app.d_2 dialog = owner.loginDialog;
                    if (dialog != null) {
                        DialogUtils.dismiss(dialog);
                    }
                    owner.loginDialog = null;
                }
                LoginSession loginSession2 = owner;
                // This assignment is outside the synchronized block above.
                loginSession2.loginDialog = Dialogs.show(activity, new PendingAction(owner, activity, 1, returnUrl), new LogoutAction(0, owner, returnUrl));
            } else {
                ((BiometricChallenger) owner.lazyHandler.getValue()).cancelChallenge();
                CoroutineBuilders.launch(owner.scope, null, null, new SessionTask(owner, null), 3);
            }
        }
        return UnitValue.INSTANCE;
    }
}
