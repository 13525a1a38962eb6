/*
 * Forwards each emitted LoadedItem's setting to an Any? collector, sending null when the item is
 * null.
 */
package app.content

import app.function.LoadedItem
import kotlinx.coroutines.flow.FlowCollector

class ValueToSettingCollector<T>(
    private val upstream: FlowCollector<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val item = value as LoadedItem?
        upstream.emit(item?.setting)
    }
}
