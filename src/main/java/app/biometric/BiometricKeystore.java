/*
 * Creates and loads an AES key in the Android keystore under one fixed alias for the app-lock
 * challenge, and models the key's condition with three singleton KeyState values. loadKey(true)
 * first checks biometric availability through the shared BiometricSupport. It then generates a key
 * that requires user authentication and is invalidated when biometric enrollment changes, and
 * reads that key back. loadKey(false) only reads it.
 */
package app.biometric;

import kotlin.jvm.internal.Intrinsics;

import android.security.keystore.KeyGenParameterSpec;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class BiometricKeystore {
    public final BiometricSupport availability;

    public BiometricKeystore(BiometricSupport biometricSupport) {
        this.availability = biometricSupport;
    }

    public final SecretKey loadKey(boolean createKey) {
        try {
            if (createKey) {
                // Without usable biometrics nothing is generated, and null is returned without
                // opening the keystore.
                if (!this.availability.isAvailable()) {
                    return null;
                }
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                // Generating under an existing alias replaces the old key, so each call with
                // createKey true leaves a new key in place. CBC with PKCS7 padding matches the
                // cipher transformation that IssueChallengeCoroutine requests.
                keyGenerator.init(new KeyGenParameterSpec.Builder("app-lock-biometric-key", 3).setBlockModes("CBC").setEncryptionPaddings("PKCS7Padding").setUserAuthenticationRequired(true).setInvalidatedByBiometricEnrollment(true).build());
                Intrinsics.checkNotNullExpressionValue(keyGenerator.generateKey(), "generateKey(...)");
            }
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android keystore must be loaded before lookups, and it takes no input stream.
            keyStore.load(null);
            Key key = keyStore.getKey("app-lock-biometric-key", null);
            // A missing alias, or an entry that is not a secret key, yields null.
            if (key instanceof SecretKey) {
                return (SecretKey) key;
            }
            return null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Replaces the app-lock key with a new one; false when biometrics are unavailable and no key
     * was made.
     */
    public final boolean generateNewKey() {
        return loadKey(true) != null;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each state is a stateless singleton. equals accepts any instance of the same subclass,
     * hashCode returns a fixed constant per subclass, and toString gives a short label.
     */
    public static abstract class KeyState {

        public static final class NotInitializedKeyState extends KeyState {
            public static final NotInitializedKeyState INSTANCE = new NotInitializedKeyState();

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return !(obj instanceof NotInitializedKeyState) ? false : true;
            }

            public final int hashCode() {
                return -1226521179;
            }

            public final String toString() {
                return "NotInitialized";
            }
        }

        public static final class ValidKeyState extends KeyState {
            public static final ValidKeyState INSTANCE = new ValidKeyState();

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return !(obj instanceof ValidKeyState) ? false : true;
            }

            public final int hashCode() {
                return 1360729048;
            }

            public final String toString() {
                return "Valid";
            }
        }

        public static final class InvalidKeyState extends KeyState {
            public static final InvalidKeyState INSTANCE = new InvalidKeyState();

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return !(obj instanceof InvalidKeyState) ? false : true;
            }

            public final int hashCode() {
                return -575869229;
            }

            public final String toString() {
                return "Invalid";
            }
        }
    }
}
