/*
 * Turns BiometricPrompt's three authentication callbacks into one caller-supplied function that
 * receives a ChallengeResult, and keeps the challenger that created it. Success yields the shared
 * ChallengeSuccess instance, while reportable errors and rejected attempts yield ChallengeFailure
 * values. The callbacks run on the executor that BiometricChallengerImpl gives the prompt, and
 * that executor targets the main thread.
 */
package app.biometric;

import androidx.biometric.BiometricPrompt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final Function1<BiometricChallenger.ChallengeResult, Unit> callback;
    public final BiometricChallengerImpl challenger;

    public BiometricAuthCallback(Function1<? super BiometricChallenger.ChallengeResult, Unit> rowMapper, BiometricChallengerImpl biometricChallengerImpl) {
        // The wildcard function type is cast to an exact type without a check; the function is
        // only ever invoked with ChallengeResult values.
        this.callback = (Function1<BiometricChallenger.ChallengeResult, Unit>) rowMapper;
        this.challenger = biometricChallengerImpl;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        Intrinsics.checkNotNullParameter(errString, "errString");
        // Error codes outside ALLOWED_ERROR_CODES are dropped, and the caller's function is not
        // called for them.
        if (BiometricChallengerImpl.ALLOWED_ERROR_CODES.contains(Integer.valueOf(errorCode))) {
            // The chain maps 1 to hardware unavailable, 3 to timeout and 5 to system canceled.
            // Codes 7 and 9 map to lockout, 10 and 13 to declined, 11 to not enrolled and 12 to no
            // hardware. The remaining allowed codes, 4, 8 and 14, map to OTHER, and errString
            // travels with the reason.
            this.callback.invoke(new BiometricChallenger.ChallengeResult.ChallengeFailure(errorCode != 1 ? errorCode != 3 ? errorCode != 5 ? errorCode != 7 ? errorCode != 9 ? (errorCode == 10 || errorCode == 13) ? BiometricChallenger.ChallengeResult.ChallengeFailure.FailureReason.CHALLENGE_DECLINED : errorCode != 11 ? errorCode != 12 ? BiometricChallenger.ChallengeResult.ChallengeFailure.FailureReason.OTHER : BiometricChallenger.ChallengeResult.ChallengeFailure.FailureReason.NO_BIOMETRIC_HARDWARE : BiometricChallenger.ChallengeResult.ChallengeFailure.FailureReason.NOT_ENROLLED_IN_BIOMETRIC : BiometricChallenger.ChallengeResult.ChallengeFailure.FailureReason.LOCKOUT : BiometricChallenger.ChallengeResult.ChallengeFailure.FailureReason.LOCKOUT : BiometricChallenger.ChallengeResult.ChallengeFailure.FailureReason.SYSTEM_CANCELED : BiometricChallenger.ChallengeResult.ChallengeFailure.FailureReason.TIMEOUT : BiometricChallenger.ChallengeResult.ChallengeFailure.FailureReason.BIOMETRIC_HARDWARE_UNAVAILABLE, errString));
        }
    }

    @Override
    public final void onAuthenticationFailed() {
        // One rejected attempt is reported as UNKNOWN with no message, and then the challenger
        // cancels and forgets the prompt, so that attempt ends the whole challenge.
        this.callback.invoke(new BiometricChallenger.ChallengeResult.ChallengeFailure(BiometricChallenger.ChallengeResult.ChallengeFailure.FailureReason.UNKNOWN, null));
        this.challenger.cancelChallenge();
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.callback.invoke(BiometricChallenger.ChallengeResult.ChallengeSuccess.INSTANCE);
    }
}
