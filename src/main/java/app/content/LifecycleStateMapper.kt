/*
 * Maps activity lifecycle events to visibility flags: resume emits true, pause emits false, and
 * every other event is dropped; values must be ActivityLifecycleKey or the cast throws.
 */
package app.content

import androidx.lifecycle.Lifecycle
import app.activity.ActivityLifecycleKey
import kotlinx.coroutines.flow.FlowCollector

class LifecycleStateMapper<T>(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        val b = (value as ActivityLifecycleKey).lifecycleEvent
        val state = when (b) {
            Lifecycle.Event.ON_RESUME -> true
            Lifecycle.Event.ON_PAUSE -> false
            else -> null
        }
        state?.let { downstream.emit(it) }
    }

}
