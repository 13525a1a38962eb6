package app.common;

import app.activity.ActivityLifecycleMonitor;
import app.activity.InitCoroutine;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Pauses WebView timers when the app's last activity goes to the background and resumes them when
 * its first activity comes to the foreground.
 */
public final class ActivityScopeHolder {
    public final CoroutineScope scope;
    public final ActivityLifecycleMonitor activityLifecycleMonitor;

    public ActivityScopeHolder(CoroutineScope scope, ActivityLifecycleMonitor activityLifecycleMonitor) {
        this.scope = scope;
        this.activityLifecycleMonitor = activityLifecycleMonitor;
    }

    public final void init() {
        FlowKt.launchIn(FlowKt.onEach(activityLifecycleMonitor.getForegroundEventFlow(), new InitCoroutine(this, null)), scope);
    }
}
