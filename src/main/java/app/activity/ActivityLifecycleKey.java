/*
 * Immutable key pairing an activity class with a lifecycle event, so the pair can index a hash map
 * or set. Two keys are equal only when their classes are equal and their events are the same enum
 * constant.
 */
package app.activity;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleKey {
	public final Class<? extends Activity> activityClass;
	public final Lifecycle.Event lifecycleEvent;

	public ActivityLifecycleKey(
			Class<? extends Activity> activityClass,
			Lifecycle.Event lifecycleEvent) {
		Intrinsics.checkNotNullParameter(lifecycleEvent, "lifecycleEvent");
		this.activityClass = activityClass;
		this.lifecycleEvent = lifecycleEvent;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof ActivityLifecycleKey)) {
			return false;
		} else {
			ActivityLifecycleKey activityClipPoolLifecycleKey = (ActivityLifecycleKey) other;
			if (!Intrinsics.areEqual(activityClass, activityClipPoolLifecycleKey.activityClass)) {
				return false;
			}
			// Events are enum constants, so identity comparison is enough here.
			return lifecycleEvent == activityClipPoolLifecycleKey.lifecycleEvent;
		}
	}

	@Override
	public int hashCode() {
		int result = activityClass.hashCode();
		// Standard 31-multiplier combination: a class hash h and an event hash e give 31*h + e.
		result = result * 31 + lifecycleEvent.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "ActivityClassAndLifecycleEvent(" +
				"activityClass=" + activityClass +
				", lifecycleEvent=" + lifecycleEvent +
				")";
	}
}
