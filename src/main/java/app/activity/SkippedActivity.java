package app.activity;

/**
 * Marker for activities that ActivityLifecycleMonitor leaves out of its count and never publishes as
 * the current activity.
 */
public interface SkippedActivity {
}
