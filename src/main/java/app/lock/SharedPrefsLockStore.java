/*
 * Keeps each authority's timeout and two biometric flags under per-authority keys in shared
 * preferences, plus a string set naming the authorities. No values are cached: computeState
 * reloads the configs on every call and folds them into one LockState. refreshState publishes that
 * result to the flow, while unlock overrides it with Unlocked until the next refresh. Saving or
 * removing a config does not publish a state by itself; observers see the change only after
 * refreshState runs.
 */
package app.lock;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.auth.Preferences;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Manages app lock configuration persistence in SharedPreferences
 * and computes the combined lock state across all authorities.
 */
public final class SharedPrefsLockStore implements LockStore {
    /**
     * Both fields hold the same flow object.
     */
    public final MutableStateFlow readOnlyStateFlow;
    public final MutableStateFlow stateFlow;

    public SharedPrefsLockStore() {
        // The initial value is read from preferences at construction, so the store starts Locked
        // when any authority has a positive timeout.
        this.stateFlow = StateFlowKt.MutableStateFlow(computeState());
        this.readOnlyStateFlow = this.stateFlow;
    }

    @Override
    public final void refreshState() {
        MutableStateFlow flow;
        // compareAndSet against the value just read fails if another thread changed the flow in
        // between. The loop then retries and calls computeState again on each attempt.
        do {
            flow = stateFlow;
        } while (!flow.compareAndSet(flow.getValue(), computeState()));
    }

    @Override
    public final void removeConfig(String kgoAuthority) {
        Intrinsics.checkNotNullParameter(kgoAuthority, "kgoAuthority");
        Set<String> authorities;
        SharedPreferences.Editor editor = Preferences.get().edit();
        // All three per-authority keys are removed in the same edit as the updated authority set,
        // so they are applied together.
        editor.remove(String.format("app-lock-timeout-%s", Arrays.copyOf(new Object[]{kgoAuthority}, 1)));
        editor.remove(String.format("app-lock-isBiometricRequired-%s", Arrays.copyOf(new Object[]{kgoAuthority}, 1)));
        editor.remove(String.format("app-lock-invalidate-on-biometric-change-%s", Arrays.copyOf(new Object[]{kgoAuthority}, 1)));
        // A copy of the stored set is changed and written back in the same edit.
        Set<String> authorities2 = new LinkedHashSet<>(getAuthorities());
        // Removing an authority that is not in the set leaves the set unchanged; it is still
        // written back.
        authorities2.remove(kgoAuthority);
        authorities = authorities2;
        Unit unit = Unit.INSTANCE;
        editor.putStringSet("app-lock-kgoAuthorities", authorities);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following computeState already sees the removal.
        editor.apply();
    }

    @Override
    public final boolean isLocked() {
        LockState state = computeState();
        LockState.Locked locked = null;
        if (state instanceof LockState.Locked) {
            locked = (LockState.Locked) state;
        }
        // Reports true whenever it is Locked.
        return locked != null;
    }

    @Override
    public final MutableStateFlow getStateFlow() {
        return readOnlyStateFlow;
    }

    @Override
    public final synchronized void unlock() {
        MutableStateFlow flow;
        do {
            flow = stateFlow;
        } while (!flow.compareAndSet(flow.getValue(), LockState.Unlocked.INSTANCE));
    }

    @Override
    public final Long getMinTimeoutMillis() {
        // Example: timeouts of 300 and 60 seconds give a minimum of 60, returned as 60000 ms; no
        // configs give null.
        ArrayList<AppLockAuthorityConfig> configs = loadConfigs();
        Long minTimeout = null;
        if (configs.isEmpty()) {
            minTimeout = null;
        } else {
            Iterator<AppLockAuthorityConfig> iterator = configs.iterator();
            if (iterator.hasNext()) {
                minTimeout = Long.valueOf(iterator.next().timeoutInSeconds);
                while (iterator.hasNext()) {
                    Long next = Long.valueOf(iterator.next().timeoutInSeconds);
                    // Keeps the smaller of the running minimum and the next value; on a tie the
                    // running value stays.
                    if (minTimeout.compareTo(next) <= 0) {
                        next = minTimeout;
                    }
                    minTimeout = next;
                }
            }
        }
        if (minTimeout != null) {
            return minTimeout * 1000;
        }
        return null;
    }

    @Override
    public final void saveConfig(AppLockAuthorityConfig config) {
        Set<String> authorities;
        String kgoAuthority = config.kgoAuthority;
        SharedPreferences.Editor editor = Preferences.get().edit();
        editor.putLong(String.format("app-lock-timeout-%s", Arrays.copyOf(new Object[]{kgoAuthority}, 1)), config.timeoutInSeconds);
        editor.putBoolean(String.format("app-lock-isBiometricRequired-%s", Arrays.copyOf(new Object[]{kgoAuthority}, 1)), config.isBiometricRequired);
        editor.putBoolean(String.format("app-lock-invalidate-on-biometric-change-%s", Arrays.copyOf(new Object[]{kgoAuthority}, 1)), config.isInvalidateOnBiometricConfigurationChange);
        // A new LinkedHashSet is written rather than the set from getStringSet, because Android
        // forbids modifying that returned set in place. Adding an authority that is already
        // present is a no-op, while its three values are overwritten.
        Set<String> authorities2 = new LinkedHashSet<>(getAuthorities());
        authorities2.add(kgoAuthority);
        authorities = authorities2;
        Unit unit = Unit.INSTANCE;
        editor.putStringSet("app-lock-kgoAuthorities", authorities);
        editor.apply();
    }

    /** Collects the configured authorities in sorted order and checks the biometric requirements */
    public final LockState computeState() {
        ArrayList<AppLockAuthorityConfig> configs = loadConfigs();
        // Only authorities with a positive timeout appear here, since loadConfigs drops the rest.
        ArrayList<String> authorities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(configs, 10));
        Iterator<AppLockAuthorityConfig> iterator = configs.iterator();
        while (iterator.hasNext()) {
            authorities.add(iterator.next().kgoAuthority);
        }
        List<String> sorted;
        // Sorting gives a stable order, so Locked states over the same authorities compare equal;
        // for example, stored {b, a} becomes [a, b].
        if (authorities.size() <= 1) {
            sorted = CollectionsKt.toList(authorities);
        } else {
            Comparable<?>[] arr = authorities.toArray(new Comparable[0]);
            Comparable<?>[] arr2 = arr;
            Intrinsics.checkNotNullParameter(arr2, "<this>");
            if (arr2.length > 1) {
                Arrays.sort(arr2);
            }
            sorted = (List<String>) (List) ArraysKt.asList(arr);
        }
        List<String> sortedAuthorities = CollectionsKt.toList(sorted);
        // With no config that has a positive timeout the result is Unlocked, even if the authority
        // set still has entries.
        if (sortedAuthorities.isEmpty()) {
            return LockState.Unlocked.INSTANCE;
        }
        // Each flag is true if any config sets it, so one authority requiring biometrics makes the
        // whole lock require them.
        boolean isBiometricRequired = false;
        Iterator<AppLockAuthorityConfig> iterator2 = configs.iterator();
        while (iterator2.hasNext()) {
            if (iterator2.next().isBiometricRequired) {
                isBiometricRequired = true;
                break;
            }
        }
        boolean hasInvalidateFlag = false;
        Iterator<AppLockAuthorityConfig> iterator3 = configs.iterator();
        while (iterator3.hasNext()) {
            if (iterator3.next().isInvalidateOnBiometricConfigurationChange) {
                hasInvalidateFlag = true;
                break;
            }
        }
        return new LockState.Locked(sortedAuthorities, isBiometricRequired, hasInvalidateFlag);
    }

    /** Reads the stored config of each authority; authorities without a positive timeout are skipped */
    public final ArrayList loadConfigs() {
        Iterable<String> authorities = getAuthorities();
        ArrayList<AppLockAuthorityConfig> configs = new ArrayList<>();
        Iterator<String> iterator = authorities.iterator();
        while (iterator.hasNext()) {
            AppLockAuthorityConfig config;
            String kgoAuthority = iterator.next();
            Long timeout = Preferences.get().getLong(String.format("app-lock-timeout-%s", Arrays.copyOf(new Object[]{kgoAuthority}, 1)), 0L);
            // A missing key reads as 0, so an authority in the set with no timeout, or with a zero
            // or negative one, is skipped.
            if (timeout <= 0L) {
                timeout = null;
            }
            if (timeout != null) {
                long timeoutInSeconds = timeout;
                // Both flags default to false when their keys are missing.
                config = new AppLockAuthorityConfig(kgoAuthority, timeoutInSeconds,
                        Preferences.get().getBoolean(String.format("app-lock-isBiometricRequired-%s", Arrays.copyOf(new Object[]{kgoAuthority}, 1)), false),
                        Preferences.get().getBoolean(String.format("app-lock-invalidate-on-biometric-change-%s", Arrays.copyOf(new Object[]{kgoAuthority}, 1)), false));
            } else {
                config = null;
            }
            AppLockAuthorityConfig config2 = config;
            if (config2 != null) {
                configs.add(config2);
            }
        }
        return configs;
    }

    public final Set<String> getAuthorities() {
        // A missing set reads as empty, so with nothing saved yet there are no authorities and
        // computeState returns Unlocked.
        Set<String> authorities = Preferences.get().getStringSet("app-lock-kgoAuthorities", null);
        if (authorities == null) {
            authorities = new LinkedHashSet<>();
        }
        return authorities;
    }
}
