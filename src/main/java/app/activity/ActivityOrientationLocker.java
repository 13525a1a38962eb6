/*
 * When it is built, starts a collection on a new MainScope: each current activity that passes
 * ActivityFilterFlow is handed to OrientationLockCoroutine. The collection runs for as long as
 * that scope lives.
 */
package app.activity;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Locks phones to portrait: every activity that becomes current is handed to
 * OrientationLockCoroutine.
 */
public final class ActivityOrientationLocker {
	public ActivityOrientationLocker(ActivityLifecycleMonitor monitor) {
		FlowKt.launchIn(FlowKt.onEach(new ActivityLifecycleMonitor.ActivityFilterFlow(monitor.getCurrentActivity()), new OrientationLockCoroutine(2, null)), CoroutineScopeKt.MainScope());
	}
}
