/*
 * Filter stage that forwards only HelloApiRequest instances and silently drops everything else,
 * null included.
 */
package api.sequencer

import kotlinx.coroutines.flow.FlowCollector

public class ResponseTypeFilter<T> internal constructor(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        if (value is HelloApiRequest) {
            upstream.emit(
                value =
                    value
            )
        }
    }
}
