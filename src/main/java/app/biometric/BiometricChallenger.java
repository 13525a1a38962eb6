/*
 * Contract for a biometric or device-credential prompt. Callers check canIssueChallenge for a
 * request, call issueChallenge with the hosting activity, and get the outcome as a ChallengeResult
 * through the callback; cancelChallenge ends a pending prompt. A result is either the shared
 * success object or a failure that carries a reason and a message.
 */
package app.biometric;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows a biometric (or device credential) challenge and reports its outcome to a callback.
 */
public interface BiometricChallenger {

    boolean canIssueChallenge(BiometricRequest biometricRequest);

    /**
     * The activity hosts the prompt, and the callback receives either ChallengeSuccess.INSTANCE or
     * a ChallengeFailure.
     */
    void issueChallenge(BiometricRequest biometricRequest, AppCompatActivity activity, Function1<? super ChallengeResult, Unit> callback);

    void cancelChallenge();

    abstract class ChallengeResult {

        public static final class ChallengeSuccess extends ChallengeResult {
            /**
             * A success carries no data, so one shared instance serves every success and can be
             * compared by identity.
             */
            public static final ChallengeSuccess INSTANCE = new ChallengeSuccess();

            @Override
            public String toString() {
                return "ChallengeSuccess";
            }
        }

        public static final class ChallengeFailure extends ChallengeResult {
            public final FailureReason reason;
            /**
             * Text that goes with the reason, as the implementation supplies it.
             */
            public final CharSequence message;

            public ChallengeFailure(FailureReason reason, CharSequence message) {
                this.reason = reason;
                this.message = message;
            }

            @Override
            public String toString() {
                return "ChallengeFailure(reason=" + reason + ", message=" + message + ")";
            }

            public enum FailureReason {
                BIOMETRIC_HARDWARE_UNAVAILABLE,
                TIMEOUT,
                SYSTEM_CANCELED,
                LOCKOUT,
                CHALLENGE_DECLINED,
                NOT_ENROLLED_IN_BIOMETRIC,
                NO_BIOMETRIC_HARDWARE,
                OTHER,
                UNKNOWN
            }
        }
    }
}
