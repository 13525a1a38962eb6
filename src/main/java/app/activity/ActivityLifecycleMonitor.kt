/*
 * Turns activity lifecycle callbacks into app-level flows, and does nothing until registered with
 * the Application. A count of started activities drives the foreground flag and the
 * first-foreground and last-background events. A current-activity state holds the latest usable
 * AppCompatActivity. Activities that are SkippedActivity still emit lifecycle keys but never
 * change the count or the current activity. getActivity reads the current-activity state through a
 * filter that drops null, finishing and destroyed activities.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class ActivityLifecycleMonitor: Application.ActivityLifecycleCallbacks {
    /**
     * Started, non-skipped activities minus stopped ones; foreground is derived from it as count >
     * 0.
     */
    private var startedCount: Int = 0
    private set

    private val _foregroundFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val foregroundFlow: StateFlow<Boolean> = _foregroundFlow.asStateFlow()

    /**
     * Null until an eligible activity is created, started or resumed; reset to null only when that
     * same activity stops or is destroyed.
     */
    private val _currentActivityFlow: MutableStateFlow<AppCompatActivity?> = MutableStateFlow(null)
    val currentActivity: StateFlow<AppCompatActivity?> =
        _currentActivityFlow.asStateFlow()

    /**
     * extraBufferCapacity 1 with no replay: with no collector, tryEmit drops the value, and with a
     * slow collector a second value is refused until the first is taken.
     */
    private val _resumedActivityFlow: MutableSharedFlow<AppCompatActivity> =
        MutableSharedFlow(extraBufferCapacity = 1)

    private val _foregroundEventFlow: MutableSharedFlow<ActivityEvent> =
        MutableSharedFlow(extraBufferCapacity = 1)

    val foregroundEventFlow: SharedFlow<ActivityEvent> =
        _foregroundEventFlow.asSharedFlow()

    private val _lifecycleEvents: MutableSharedFlow<ActivityLifecycleKey> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 1)

    val lifecycleEvents: SharedFlow<ActivityLifecycleKey> =
        _lifecycleEvents.asSharedFlow()

    /**
     * An ineligible activity leaves the previous value in place rather than clearing it.
     */
    private fun updateCurrentActivity(activity: Activity) {
        if (activity is AppCompatActivity && activity !is SkippedActivity &&
            !activity.isFinishing && !activity.isDestroyed
        ) {
            _currentActivityFlow.value = activity
        }
    }

    /**
     * Wraps the current-activity state so collectors only ever see a usable activity.
     */
    class ActivityFilterFlow(private val upstream: Flow<AppCompatActivity?>):
        Flow<AppCompatActivity> {
        override suspend fun collect(collector: FlowCollector<AppCompatActivity>) {
            upstream.collect(ActivityFilterCollector(collector))
        }
    }

    class ActivityFilterCollector(
        private val downstream: FlowCollector<AppCompatActivity>
    ): FlowCollector<AppCompatActivity?> {
        override suspend fun emit(value: AppCompatActivity?) {
            // Checked at emission time, because the stored activity may have begun finishing after
            // it was set.
            if (value == null || value.isFinishing || value.isDestroyed) return

            downstream.emit(value)
        }
    }

    /**
     * Suspends until there is a current activity that is neither finishing nor destroyed.
     */
    suspend fun getActivity(): AppCompatActivity {
        // StateFlow replays its value, so this returns at once if the current activity is usable;
        // first() then cancels the collection.
        return ActivityFilterFlow(currentActivity).first()
    }

    /**
     * Writes the count and the foreground flag together under the instance lock; callers already
     * holding it re-enter.
     */
    @Synchronized
    private fun updateStartedCount (count: Int) {
        startedCount = count
        _foregroundFlow.value = count > 0
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Keys are per activity class, so two instances of one class produce identical keys.
        _lifecycleEvents.tryEmit(ActivityLifecycleKey(activity::class.java, Lifecycle.Event.ON_CREATE))
        updateCurrentActivity(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        _lifecycleEvents.tryEmit(ActivityLifecycleKey(activity::class.java, Lifecycle.Event.ON_DESTROY))
        // update swaps atomically and clears only if this activity is still current, so destroying
        // an older activity keeps a newer one.
        _currentActivityFlow.update { currentActivity ->
            if (currentActivity == activity) {
                null
            } else {
                currentActivity
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        _lifecycleEvents.tryEmit(ActivityLifecycleKey(activity::class.java, Lifecycle.Event.ON_PAUSE))
    }

    override fun onActivityResumed(activity: Activity) {
        _lifecycleEvents.tryEmit(ActivityLifecycleKey(activity::class.java, Lifecycle.Event.ON_RESUME))
        updateCurrentActivity(activity)
        // Only resumed AppCompatActivity instances that are not skipped reach the resumed flow.
        if (activity !is SkippedActivity && activity is AppCompatActivity) {
            _resumedActivityFlow.tryEmit(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    @Synchronized
    override fun onActivityStarted(activity: Activity) {
        _lifecycleEvents.tryEmit(ActivityLifecycleKey(activity::class.java, Lifecycle.Event.ON_START))
        updateCurrentActivity(activity)
        if (activity !is SkippedActivity) {
            // Read after the update: 0 to 1 emits FirstEnteringForeground, while 1 to 2 emits
            // nothing.
            updateStartedCount(startedCount + 1)
            if (startedCount == 1) {
                _foregroundEventFlow.tryEmit(ActivityEvent.FirstEnteringForeground(activity))
            }
        }
    }

    @Synchronized
    override fun onActivityStopped(activity: Activity) {
        _lifecycleEvents.tryEmit(ActivityLifecycleKey(activity::class.java, Lifecycle.Event.ON_STOP))
        _currentActivityFlow.update { currentActivity ->
            if (currentActivity == activity) {
                null
            } else {
                currentActivity
            }
        }
        // The platform starts the incoming activity before stopping the outgoing one, so switching
        // A to B goes 1, 2, 1 and emits no event.
        if (activity !is SkippedActivity) {
            updateStartedCount(startedCount - 1)
            // 1 to 0 emits LastEnteringBackground with the activity that stopped last.
            if (startedCount == 0) {
                _foregroundEventFlow.tryEmit(ActivityEvent.LastEnteringBackground(activity))
            }
        }
    }

    sealed class ActivityEvent {
        data class FirstEnteringForeground(val activity: Activity): ActivityEvent()
        data class LastEnteringBackground(val activity: Activity): ActivityEvent()
    }
}
