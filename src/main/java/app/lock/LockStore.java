/*
 * Defines the app-lock store: per-authority configs are saved and removed, and a combined
 * LockState is offered both as a one-off check and as a state flow for observers. LockState is
 * either the single Unlocked instance or a Locked value carrying the locked authorities and two
 * biometric flags. Both value classes compare field by field, so equal contents give equal objects
 * and hash codes. This lets a state flow treat a recomputed but unchanged Locked state as no
 * change.
 */
package app.lock;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.List;

public interface LockStore {
    /**
     * Lock settings for one authority; the constructor throws on a null kgoAuthority. Timeouts are
     * kept in seconds here and converted to milliseconds only by getMinTimeoutMillis.
     */
    final class AppLockAuthorityConfig {
        public final String kgoAuthority;
        public final long timeoutInSeconds;
        public final boolean isBiometricRequired;
        public final boolean isInvalidateOnBiometricConfigurationChange;

        public AppLockAuthorityConfig(String kgoAuthority, long timeoutInSeconds, boolean isBiometricRequired, boolean isInvalidateOnBiometricConfigurationChange) {
            Intrinsics.checkNotNullParameter(kgoAuthority, "kgoAuthority");
            this.kgoAuthority = kgoAuthority;
            this.timeoutInSeconds = timeoutInSeconds;
            this.isBiometricRequired = isBiometricRequired;
            this.isInvalidateOnBiometricConfigurationChange = isInvalidateOnBiometricConfigurationChange;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof AppLockAuthorityConfig)) return false;
            AppLockAuthorityConfig config = (AppLockAuthorityConfig) other;
            if (!Intrinsics.areEqual(kgoAuthority, config.kgoAuthority)) return false;
            if (timeoutInSeconds != config.timeoutInSeconds) return false;
            if (isBiometricRequired != config.isBiometricRequired) return false;
            return isInvalidateOnBiometricConfigurationChange == config.isInvalidateOnBiometricConfigurationChange;
        }

        @Override
        public int hashCode() {
            // The hash uses the usual 31 multiplier over all four fields, in the same order that
            // equals compares them, so equal configs always hash alike.
            int result = kgoAuthority.hashCode();
            result = 31 * result + Long.hashCode(timeoutInSeconds);
            result = 31 * result + Boolean.hashCode(isBiometricRequired);
            result = 31 * result + Boolean.hashCode(isInvalidateOnBiometricConfigurationChange);
            return result;
        }

        @Override
        public String toString() {
            return "AppLockAuthorityConfig(kgoAuthority=" + kgoAuthority + ", timeoutInSeconds=" + timeoutInSeconds + ", isBiometricRequired=" + isBiometricRequired + ", isInvalidateOnBiometricConfigurationChange=" + isInvalidateOnBiometricConfigurationChange + ")";
        }
    }

    /** Moves the store to Unlocked, after a successful challenge. */
    void unlock();

    /**
     * Shortest configured timeout in milliseconds, or null when nothing is configured; the lock
     * timer schedules nothing on null.
     */
    Long getMinTimeoutMillis();

    MutableStateFlow getStateFlow();

    boolean isLocked();

    /**
     * Recomputes the state from storage and publishes it; the lock timer task calls this when it
     * fires.
     */
    void refreshState();

    void removeConfig(String kgoAuthority);

    void saveConfig(AppLockAuthorityConfig config);

    abstract class LockState {
        public static final class Locked extends LockState {
            /**
             * Compared as a list, so the same authorities in another order would give a different
             * state; SharedPrefsLockStore sorts them, keeping the order stable.
             */
            public final List<String> kgoAuthorities;
            public final boolean isBiometricRequired;
            public final boolean isInvalidateOnBiometricConfigurationChange;

            public Locked(List<String> kgoAuthorities, boolean isBiometricRequired, boolean isInvalidateOnBiometricConfigurationChange) {
                this.kgoAuthorities = kgoAuthorities;
                this.isBiometricRequired = isBiometricRequired;
                this.isInvalidateOnBiometricConfigurationChange = isInvalidateOnBiometricConfigurationChange;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof Locked)) return false;
                Locked locked = (Locked) other;
                if (!Intrinsics.areEqual(kgoAuthorities, locked.kgoAuthorities)) return false;
                if (isBiometricRequired != locked.isBiometricRequired) return false;
                return isInvalidateOnBiometricConfigurationChange == locked.isInvalidateOnBiometricConfigurationChange;
            }

            @Override
            public int hashCode() {
                int result = kgoAuthorities.hashCode();
                result = 31 * result + Boolean.hashCode(isBiometricRequired);
                result = 31 * result + Boolean.hashCode(isInvalidateOnBiometricConfigurationChange);
                return result;
            }

            @Override
            public String toString() {
                return "Locked(kgoAuthorities=" + kgoAuthorities + ", isBiometricRequired=" + isBiometricRequired + ", isInvalidateOnBiometricConfigurationChange=" + isInvalidateOnBiometricConfigurationChange + ")";
            }
        }

        public static final class Unlocked extends LockState {
            /**
             * Unlocked has no fields, so one shared instance serves everywhere; callers test it
             * with instanceof.
             */
            public static final Unlocked INSTANCE = new Unlocked();
        }
    }
}
