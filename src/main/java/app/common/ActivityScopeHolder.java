/*
 * For the life of the process, collects the monitor's foreground events and runs InitCoroutine on
 * each one.
 */
package app.common;

import app.activity.ActivityLifecycleMonitor;
import app.activity.InitCoroutine;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Pauses all WebView timers when the app goes to the background and resumes them when it comes
 * back to the foreground (ActivityWebViewPauseResume).
 */
public final class ActivityScopeHolder {
	public ActivityScopeHolder(ActivityLifecycleMonitor monitor) {
		// The MainScope is not stored, so nothing here can cancel it, and the collection runs on
		// the main thread for the process's whole life.
		FlowKt.launchIn(FlowKt.onEach(monitor.getForegroundEventFlow(), new InitCoroutine(this, null)), CoroutineScopeKt.MainScope());
	}
}
