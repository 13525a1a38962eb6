/*
 * Immutable request that describes one challenge: the prompt's title, description and negative
 * button text, and whether device credentials may stand in for biometrics. It also says whether
 * authentication must be bound to a keystore key that biometric enrollment changes invalidate.
 * Equality, hashing and toString cover all five fields, and toString also prints a fixed
 * subtitle=null.
 */
package app.biometric;

import kotlin.jvm.internal.Intrinsics;

public final class BiometricRequest {
    public final String description;
    public final String title;
    public final String negativeButtonText;
    public final boolean allowPinPatternPasswordIfSupported;
    public final boolean isInvalidateOnBiometricConfigurationChange;

    /**
     * Example: mask 48 sets both bits, so description becomes null and invalidateOnBiometricChange
     * false whatever was passed, while mask 0 keeps both arguments. Other bits have no effect
     * here.
     */
    public BiometricRequest(String title, String negativeButtonText, boolean allowPinPatternPasswordIfSupported, String description, boolean invalidateOnBiometricChange, int mask) {
        // mask marks the arguments left at their defaults
        if ((mask & 16) != 0) {
            description = null;
        }
        if ((mask & 32) != 0) {
            invalidateOnBiometricChange = false;
        }
        this.title = title;
        this.negativeButtonText = negativeButtonText;
        this.allowPinPatternPasswordIfSupported = allowPinPatternPasswordIfSupported;
        this.description = description;
        this.isInvalidateOnBiometricConfigurationChange = invalidateOnBiometricChange;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiometricRequest)) {
            return false;
        }
        BiometricRequest biometricRequest = (BiometricRequest) obj;
        // title and negativeButtonText are compared directly with equals, description with a
        // null-tolerant check, and the booleans by value.
        return this.title.equals(biometricRequest.title) && this.negativeButtonText.equals(biometricRequest.negativeButtonText) && this.allowPinPatternPasswordIfSupported == biometricRequest.allowPinPatternPasswordIfSupported && Intrinsics.areEqual(this.description, biometricRequest.description) && this.isInvalidateOnBiometricConfigurationChange == biometricRequest.isInvalidateOnBiometricConfigurationChange;
    }

    /**
     * Fields are folded in the order title, negativeButtonText, the PIN flag, description and the
     * invalidate flag. A null description contributes 0, which keeps the hash consistent with
     * equals, since equals treats two null descriptions as equal.
     */
    public final int hashCode() {
        // 961 = 31 * 31 also covers the always-null subtitle
        return Boolean.hashCode(this.isInvalidateOnBiometricConfigurationChange) + ((((Boolean.hashCode(this.allowPinPatternPasswordIfSupported) + ((this.title.hashCode() * 31) + this.negativeButtonText.hashCode()) * 31) * 961) + (this.description == null ? 0 : this.description.hashCode())) * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("BiometricRequest(title=");
        builder.append(this.title);
        builder.append(", negativeButtonText=");
        builder.append(this.negativeButtonText);
        builder.append(", allowPinPatternPasswordIfSupported=");
        builder.append(this.allowPinPatternPasswordIfSupported);
        builder.append(", subtitle=null, description=");
        builder.append(this.description);
        builder.append(", isInvalidateOnBiometricConfigurationChange=");
        builder.append(this.isInvalidateOnBiometricConfigurationChange);
        builder.append(")");
        return builder.toString();
    }
}
