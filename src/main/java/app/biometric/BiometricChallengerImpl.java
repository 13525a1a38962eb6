package app.biometric;

import A4.m_2;

import K4.D_2;
import K4.H_2;
import K4.S_2;
import K4.b0_2;
import K4.v0_2;

import M4.n_2;

import app.activity.SwitchSupplier;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;

import g0.B_2;

import i.g_2;

import java.util.Set;
import java.util.concurrent.Executor;

import m4.j_2;

import s.c_2;
import s.e_2;
import s.p_2;
import s.r_2;

import app.function.l_2;

public final class BiometricChallengerImpl implements BiometricChallenger {
    /**
     * The error callback forwards only these codes. Codes 2 and 6, for example, are ignored.
     */
    public static final Set<Integer> ALLOWED_ERROR_CODES = n_2.h(new Integer[]{1, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13, 14});
    public final j_2 availability;
    public final Context context;
    public final BiometricKeystore keystore;
    public final D_2 scope;
    public p_2 prompt;

    public BiometricChallengerImpl(Context context, D_2 scope, BiometricKeystore keystore) {
        m_2.e(context, "context");
        m_2.e(scope, "coroutineScope");
        this.scope = scope;
        this.keystore = keystore;
        Context applicationContext = context.getApplicationContext();
        m_2.d(applicationContext, "getApplicationContext(...)");
        this.context = applicationContext;
        // The BiometricSupport is created lazily on first use and then shared by canIssueChallenge
        // and issueChallenge.
        this.availability = H_2.m(new SwitchSupplier(this, 2));
    }

    @Override
    public final boolean canIssueChallenge(BiometricRequest biometricRequest) {
        BiometricSupport biometricSupport = (BiometricSupport) this.availability.a();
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

    /**
     * Throws when canIssueChallenge is false. Any exception, checked ones included, is rethrown
     * unchanged to the caller.
     */
    @Override
    public final void issueChallenge(BiometricRequest challengePrompt, g_2 activity, l_2<? super BiometricChallenger.ChallengeResult, m4.m_2> rowMapper) {
        try {
            m_2.e(activity, "activity");
            if (!canIssueChallenge(challengePrompt)) {
                throw new Exception("Call canIssueChallenge() before calling issueChallenge()");
            }
            // Dismisses any prompt still showing, so at most one challenge is active per instance.
            cancelChallenge();
            BiometricAuthCallback biometricAuthCallback = new BiometricAuthCallback(rowMapper, this);
            Context context = this.context;
            Executor executor;
            // From API 28 the main executor is taken from the context. Older devices post
            // callbacks to a Handler on the main looper, so callbacks always run on the main
            // thread either way.
            if (Build.VERSION.SDK_INT >= 28) {
                executor = H.a_2.b_2.a(context);
            } else {
                Handler handler = new Handler(context.getMainLooper());
                executor = new O.d_2(handler);
            }
            m_2.d(executor, "getMainExecutor(...)");
            p_2 biometricPromptCompat = new p_2();
            B_2 fragmentManager = activity.getSupportFragmentManager();
            // The callback and executor live in the activity-scoped view model, so they survive
            // configuration changes of the activity.
            r_2 viewModel = new ViewModelProvider(activity).get(r_2.class);
            biometricPromptCompat.a = fragmentManager;
            viewModel.d = executor;
            viewModel.e = biometricAuthCallback;
            this.prompt = biometricPromptCompat;
            String title = challengePrompt.title;
            String description = challengePrompt.description;
            boolean allowDeviceCredential;
            String negativeText;
            // device credentials replace the negative button only when the device is secured
            if (challengePrompt.allowPinPatternPasswordIfSupported) {
                KeyguardManager keyguardManager = ((BiometricSupport) this.availability.a()).appContext.getSystemService(KeyguardManager.class);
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
            if (TextUtils.isEmpty(title)) {
                throw new IllegalArgumentException("Title must be set and non-empty.");
            }
            if (!c_2.c(0)) {
                throw new IllegalArgumentException("Authenticator combination is unsupported on API " + Build.VERSION.SDK_INT + ": " + String.valueOf(0));
            }
            // Exactly one of a negative text or device credential must be present. Having neither,
            // or both, throws.
            if (!TextUtils.isEmpty(negativeText) || allowDeviceCredential) {
                if (TextUtils.isEmpty(negativeText) || !allowDeviceCredential) {
                    p_2.d_2 promptInfo = new p_2.d_2(title, description, negativeText, allowDeviceCredential);
                    R4.c_2 defaultDispatcher = S_2.a;
                    v0_2 coroutineDispatcher = P4.r_2.a;
                    IssueChallengeCoroutine block = new IssueChallengeCoroutine(challengePrompt, biometricPromptCompat, promptInfo, this, null);
                    // The prompt is shown from a coroutine on the scope, since building the cipher
                    // can block.
                    b0_2.b(this.scope, coroutineDispatcher, null, block, 2);
                    return;
                }
                throw new IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.");
            }
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void cancelChallenge() {
        p_2 biometricPromptCompat = this.prompt;
        if (biometricPromptCompat != null) {
            B_2 fragmentManager = biometricPromptCompat.a;
            if (fragmentManager == null) {
                Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
            } else {
                // Cancelling only works while the fragment is still attached under its tag.
                // Otherwise it just logs, and the prompt reference is cleared regardless.
                e_2 fragment = (e_2) fragmentManager.B("androidx.biometric.BiometricFragment");
                if (fragment == null) {
                    Log.e("BiometricPromptCompat", "Unable to cancel authentication. BiometricFragment not found.");
                } else {
                    fragment.Q(3);
                }
            }
        }
        this.prompt = null;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
