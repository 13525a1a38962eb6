/*
 * Decides whether a biometric or device-credential challenge can run, then builds, shows and
 * cancels an androidx BiometricPrompt. issueChallenge checks the request against the rules
 * PromptInfo.Builder enforces and creates a BiometricAuthCallback bound to the caller's function.
 * It then launches an IssueChallengeCoroutine on the main dispatcher, which calls authenticate,
 * optionally with a keystore-backed cipher. The prompt field is the shared state: issueChallenge
 * sets it, and cancelChallenge cancels and clears it, also when the callback sees a rejected
 * attempt. issueChallenge throws unless canIssueChallenge returns true.
 */
package app.biometric;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class BiometricChallengerImpl implements BiometricChallenger {
    /**
     * Error codes that onAuthenticationError forwards to the caller; every other code from the
     * prompt is ignored.
     */
    public static final Set<Integer> ALLOWED_ERROR_CODES = SetsKt.setOf(new Integer[]{1, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13, 14});
    /**
     * A BiometricSupport for the application context, built on the first availability check and
     * reused afterwards.
     */
    public final Lazy availability;
    public final Context context;
    /**
     * May be null. Only requests with isInvalidateOnBiometricConfigurationChange set need it, and
     * such requests fail inside the coroutine when it is missing.
     */
    public final BiometricKeystore keystore;
    public final CoroutineScope scope;
    public BiometricPrompt prompt;

    public BiometricChallengerImpl(Context context, CoroutineScope scope, BiometricKeystore keystore) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(scope, "coroutineScope");
        this.scope = scope;
        this.keystore = keystore;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // The application context is stored instead of the given one, so this object holds no
        // activity reference between challenges.
        this.context = applicationContext;
        this.availability = LazyKt.lazy(() -> new BiometricSupport(this.context));
    }

    @Override
    public final boolean canIssueChallenge(BiometricRequest biometricRequest) {
        BiometricSupport biometricSupport = (BiometricSupport) this.availability.getValue();
        // Returns true when biometrics are available. Otherwise it returns true only when the
        // request allows PIN, pattern or password and the keyguard reports a secured device. A
        // request with that flag on a device without a screen lock returns false.
        if (!biometricSupport.isAvailable()) {
            if (biometricRequest.allowPinPatternPasswordIfSupported) {
                KeyguardManager keyguardManager = biometricSupport.appContext.getSystemService(KeyguardManager.class);
                if (keyguardManager != null && keyguardManager.isDeviceSecure()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final void issueChallenge(BiometricRequest challengePrompt, AppCompatActivity activity, Function1<? super BiometricChallenger.ChallengeResult, Unit> rowMapper) {
        try {
            Intrinsics.checkNotNullParameter(activity, "activity");
            if (!canIssueChallenge(challengePrompt)) {
                throw new Exception("Call canIssueChallenge() before calling issueChallenge()");
            }
            // Any earlier prompt is cancelled first, so only the newest challenge stays live.
            cancelChallenge();
            BiometricAuthCallback biometricAuthCallback = new BiometricAuthCallback(rowMapper, this);
            Context context = this.context;
            Executor executor;
            // From API 28 the context's main executor is used; older versions post each callback
            // to a Handler on the main looper, so callbacks always run on the main thread.
            if (Build.VERSION.SDK_INT >= 28) {
                executor = ContextCompat.getMainExecutor(context);
            } else {
                Handler handler = new Handler(context.getMainLooper());
                executor = handler::post;
            }
            Intrinsics.checkNotNullExpressionValue(executor, "getMainExecutor(...)");
            BiometricPrompt biometricPromptCompat = new BiometricPrompt(activity, executor, biometricAuthCallback);
            this.prompt = biometricPromptCompat;
            String title = challengePrompt.title;
            String description = challengePrompt.description;
            boolean allowDeviceCredential;
            String negativeText;
            // device credentials replace the negative button only when the device is secured
            if (challengePrompt.allowPinPatternPasswordIfSupported) {
                KeyguardManager keyguardManager = ((BiometricSupport) this.availability.getValue()).appContext.getSystemService(KeyguardManager.class);
                if (keyguardManager != null && keyguardManager.isDeviceSecure()) {
                    allowDeviceCredential = true;
                    negativeText = null;
                } else {
                    negativeText = challengePrompt.negativeButtonText;
                    allowDeviceCredential = false;
                }
            } else {
                negativeText = challengePrompt.negativeButtonText;
                allowDeviceCredential = false;
            }
            // Example: the flag set on a secured device gives allowDeviceCredential true and
            // negativeText null, which passes both checks below. The flag unset with an empty
            // negativeButtonText reaches the final throw.
            if (TextUtils.isEmpty(title)) {
                throw new IllegalArgumentException("Title must be set and non-empty.");
            }
            if (!TextUtils.isEmpty(negativeText) || allowDeviceCredential) {
                if (TextUtils.isEmpty(negativeText) || !allowDeviceCredential) {
                    // build() also rejects an unsupported authenticator combination.
                    BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle(title).setDescription(description).setNegativeButtonText(negativeText).setDeviceCredentialAllowed(allowDeviceCredential).build();
                    IssueChallengeCoroutine block = new IssueChallengeCoroutine(challengePrompt, biometricPromptCompat, promptInfo, this, null);
                    // launch returns at once, so the prompt appears later on the main thread and
                    // the outcome arrives only through the callback. Failures inside the coroutine
                    // go to the scope, not to this caller.
                    BuildersKt.launch(this.scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, block);
                    return;
                }
                throw new IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.");
            }
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        } catch (Throwable th) {
            // Every throwable, including the checked Exception above, is rethrown unchanged.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void cancelChallenge() {
        BiometricPrompt biometricPromptCompat = this.prompt;
        if (biometricPromptCompat != null) {
            // Cancelling only works while the prompt's fragment is still attached. Otherwise it
            // just logs, and the prompt reference is cleared regardless.
            biometricPromptCompat.cancelAuthentication();
        }
        this.prompt = null;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
