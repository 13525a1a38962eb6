/*
 * A named feature flag: a non-null name paired with whether it is on, compared and hashed by both.
 */
package api.sequencer;

import kotlin.jvm.internal.Intrinsics;

public final class Capability {
    public final String capabilityName;
    public final boolean isEnabled;

    public Capability(String capabilityName, boolean isEnabled) {
        // A null name throws at construction. That is what lets hashCode call
        // capabilityName.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(capabilityName, "capabilityName");
        this.capabilityName = capabilityName;
        this.isEnabled = isEnabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Capability)) {
            return false;
        }
        Capability capability = (Capability) obj;
        if (!Intrinsics.areEqual(this.capabilityName, capability.capabilityName)) {
            return false;
        }
        if (this.isEnabled != capability.isEnabled) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // For example, name "x" and enabled true gives "x".hashCode()*31 + 1231.
        int hashCode = this.capabilityName.hashCode() * 31;
        return Boolean.hashCode(this.isEnabled) + hashCode;
    }

    public final String toString() {
        return "Capability(capabilityName=" + this.capabilityName + ", isEnabled=" + this.isEnabled + ")";
    }
}
