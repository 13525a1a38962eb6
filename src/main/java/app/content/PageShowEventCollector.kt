/*
 * Turns a visibility flag into JavaScript that dispatches a non-bubbling, non-cancelable pageshow
 * (true) or pagehide (false) event on window.
 */
package app.content

import kotlinx.coroutines.flow.FlowCollector

class PageShowEventCollector<T>(private val downstream: FlowCollector<String>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val eventName = if (value as Boolean) "pageshow" else "pagehide"
        downstream.emit(
            "var evt = document.createEvent('Event');\nevt.initEvent('" +
                eventName +
                "', false, false);\nwindow.dispatchEvent(evt);"
        )
    }

}
