/*
 * Forwards each emitted HelloApiResponse's tabConfiguration to a TabConfiguration? collector; a
 * null response forwards null, and any other type fails the cast.
 */
package app.content

import api.sequencer.HelloApiResponse
import api.sequencer.TabConfiguration
import kotlinx.coroutines.flow.FlowCollector

class ResultToConfigCollector<T>(
    private val upstream: FlowCollector<TabConfiguration?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = value as HelloApiResponse?
        upstream.emit(result?.tabConfiguration)
    }
}
