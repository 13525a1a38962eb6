package app.biometric;

import K4.D_2;

import android.os.Build;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import m4.i_2;
import m4.m_2;

import coroutine.context.e_2;

import s4.g_2;

import app.function.p_2;

@s4.e_2(c = "welbemex.kurogo.biometric.BiometricChallengerImpl$issueChallenge$1", f = "BiometricChallengerImpl.kt", l = {}, m = "invokeSuspend")
public final class IssueChallengeCoroutine extends g_2 implements p_2 {
    public final s.p_2 $biometricPrompt;
    public final BiometricRequest $challengePrompt;
    public final s.p_2.d_2 $promptInfo;
    public final BiometricChallengerImpl this$0;

    public IssueChallengeCoroutine(BiometricRequest biometricRequest, s.p_2 biometricPromptCompat, s.p_2.d_2 promptInfo, BiometricChallengerImpl biometricChallengerImpl, e_2<? super IssueChallengeCoroutine> continuation) {
        super(2, (e_2) continuation);
        this.$challengePrompt = biometricRequest;
        this.$biometricPrompt = biometricPromptCompat;
        this.$promptInfo = promptInfo;
        this.this$0 = biometricChallengerImpl;
    }

    @Override
    public final e_2<m_2> create(Object obj, e_2<?> continuation) {
        return (e_2<m_2>) (e_2) new IssueChallengeCoroutine(this.$challengePrompt, this.$biometricPrompt, this.$promptInfo, this.this$0, (e_2) continuation);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        IssueChallengeCoroutine issueChallengeCoroutine = (IssueChallengeCoroutine) (Object) create((D_2) obj, (e_2) obj2);
        m_2 unit = m_2.a;
        issueChallengeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            i_2.b(result);
            Cipher cipher = null;
            // Only requests that should be invalidated by a biometric change bind the prompt to a
            // keystore cipher. All other requests show a plain prompt.
            if (this.$challengePrompt.isInvalidateOnBiometricConfigurationChange) {
                BiometricKeystore biometricKeystore = this.this$0.keystore;
                if (biometricKeystore == null) {
                    throw new Exception("BiometricKeystoreFacade required for " + this.$challengePrompt + ", but is not available");
                }
                // Passing true generates a new key on every challenge before loading it. When
                // biometrics are unavailable no key is made and the next step fails.
                SecretKey key = biometricKeystore.loadKey(true);
                if (key != null) {
                    cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                    A4.m_2.d(cipher, "getInstance(...)");
                    // Mode 1 is Cipher.ENCRYPT_MODE. The key requires user authentication, so the
                    // cipher becomes usable only after the prompt succeeds.
                    cipher.init(1, key);
                }
                if (cipher == null) {
                    throw new Exception("Unable to get Cipher - is biometric authentication configured on the device?");
                }
                s.p_2.c_2 cryptoObject = new s.p_2.c_2(cipher);
                int authenticators = s.c_2.a(this.$promptInfo, cryptoObject);
                // A full 255 mask means weak biometrics are allowed, and the platform rejects a
                // crypto object in that case.
                if ((authenticators & 255) == 255) {
                    throw new IllegalArgumentException("Crypto-based authentication is not supported for Class 2 (Weak) biometrics.");
                }
                // Before API 30, device credentials cannot unlock a crypto object.
                if (Build.VERSION.SDK_INT < 30 && s.c_2.b(authenticators)) {
                    throw new IllegalArgumentException("Crypto-based authentication is not supported for device credential prior to API 30.");
                }
                this.$biometricPrompt.a(this.$promptInfo, cryptoObject);
            } else {
                this.$biometricPrompt.a(this.$promptInfo, null);
            }
            return m_2.a;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
