package dialogs;

import androidx.preference.Preference;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listens to the logging switch: turning it on enqueues the request that turns it off again.
 */
public final class ResourcePair implements Preference.OnPreferenceChangeListener {
    /**
     * Holds two resource objects together for callers.
     */
    public final WorkManager first;
    public final OneTimeWorkRequest second;

    public ResourcePair(WorkManager first, OneTimeWorkRequest second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        if (Intrinsics.areEqual(newValue, Boolean.TRUE)) {
            first.enqueue(second);
        }
        return true;
    }
}
