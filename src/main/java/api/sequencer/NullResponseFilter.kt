/*
 * Filter stage that drops every non-null value; a non-null value that is not an ApiResult makes
 * the cast throw.
 */
package api.sequencer

import kotlinx.coroutines.flow.FlowCollector

public class NullResponseFilter<T> internal constructor(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        // Only null values are passed on.
        if ((value as ApiResult?) == null) {

            upstream.emit(
                value =
                    value
            )
        }
    }
}
