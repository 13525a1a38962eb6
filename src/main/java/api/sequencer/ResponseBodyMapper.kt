/*
 * Replaces each MenusResponse with its body field. A null input emits null, and a value of any
 * other type throws.
 */
package api.sequencer

import kotlinx.coroutines.flow.FlowCollector

public class ResponseBodyMapper<T> internal constructor(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        val body: Any? =
            (value as MenusResponse?)?.body

        val mapped: T =
            body as T

        upstream.emit(
            value =
                mapped
        )
    }
}
