/*
 * Events go to a shared flow with no replay. Posting with no collector drops the event, and
 * tryEmit also drops it once 64 events wait for a slow collector.
 */
package events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The app-wide event bus: activity results, view-loaded and other screen events, posted from any
 * thread and collected by whoever listens at the time.
 */
class EventBus {
    private val _events = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    val events: SharedFlow<Any> = _events.asSharedFlow()

    fun post(event: Any) {
        _events.tryEmit(event)
    }

    fun fireEvent(event: Any) = post(event)
}
