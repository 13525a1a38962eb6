/*
 * Coroutine body, launched by BiometricChallengerImpl.issueChallenge, that shows a prompt which is
 * already built. When the request asks for invalidation on biometric change, the keystore
 * generates a fresh key, an AES/CBC cipher is initialised with it, and the cipher goes to
 * authenticate as a CryptoObject. Otherwise it authenticates without crypto. The body has no
 * suspension points, so one invokeSuspend call runs it to completion.
 */
package app.biometric;

import androidx.biometric.BiometricPrompt;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "welbemex.kurogo.biometric.BiometricChallengerImpl$issueChallenge$1", f = "BiometricChallengerImpl.kt", l = {}, m = "invokeSuspend")
public final class IssueChallengeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BiometricPrompt $biometricPrompt;
    public final BiometricRequest $challengePrompt;
    public final BiometricPrompt.PromptInfo $promptInfo;
    public final BiometricChallengerImpl this$0;

    public IssueChallengeCoroutine(BiometricRequest biometricRequest, BiometricPrompt biometricPromptCompat, BiometricPrompt.PromptInfo promptInfo, BiometricChallengerImpl biometricChallengerImpl, Continuation<? super IssueChallengeCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$challengePrompt = biometricRequest;
        this.$biometricPrompt = biometricPromptCompat;
        this.$promptInfo = promptInfo;
        this.this$0 = biometricChallengerImpl;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a new instance for the given continuation with the same captured request, prompt,
        // prompt info and challenger; the scope argument is not stored.
        return (Continuation<Unit>) (Continuation) new IssueChallengeCoroutine(this.$challengePrompt, this.$biometricPrompt, this.$promptInfo, this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        IssueChallengeCoroutine issueChallengeCoroutine = (IssueChallengeCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The new instance's body runs at once, and because it never suspends, Unit is returned
        // only after authenticate has been called.
        issueChallengeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows when the coroutine was resumed with a failure.
            ResultKt.throwOnFailure(result);
            Cipher cipher = null;
            if (this.$challengePrompt.isInvalidateOnBiometricConfigurationChange) {
                BiometricKeystore biometricKeystore = this.this$0.keystore;
                if (biometricKeystore == null) {
                    throw new Exception("BiometricKeystoreFacade required for " + this.$challengePrompt + ", but is not available");
                }
                // Called with true, so each such challenge creates a new key under the fixed alias
                // before authenticating; null means biometrics are unavailable.
                SecretKey key = biometricKeystore.loadKey(true);
                if (key != null) {
                    cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                    Intrinsics.checkNotNullExpressionValue(cipher, "getInstance(...)");
                    // The cipher is initialised for encryption with the new key. That key requires
                    // user authentication, which the prompt supplies for this CryptoObject.
                    cipher.init(1, key);
                }
                if (cipher == null) {
                    // Reached only when loadKey returned null, because the cipher is created only
                    // when a key exists.
                    throw new Exception("Unable to get Cipher - is biometric authentication configured on the device?");
                }
                BiometricPrompt.CryptoObject cryptoObject = new BiometricPrompt.CryptoObject(cipher);
                // authenticate() rejects a crypto object when weak (Class 2) biometrics are
                // allowed, and, before API 30, when device credentials are allowed.
                this.$biometricPrompt.authenticate(this.$promptInfo, cryptoObject);
            } else {
                this.$biometricPrompt.authenticate(this.$promptInfo);
            }
            return Unit.INSTANCE;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
