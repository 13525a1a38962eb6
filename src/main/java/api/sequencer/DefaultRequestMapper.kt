/*
 * Maps each request string to the data returned by ApiSequencer.registerRequest, which is given
 * SitesResponseParser.INSTANCE as the preferences callback, and emits that data downstream as T.
 */
package api.sequencer

import kotlinx.coroutines.flow.FlowCollector

public class DefaultRequestMapper<T> internal constructor(
    private val upstream: FlowCollector<T>,
    private val client: ApiSequencer
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        // A value that is not a String fails this cast and ends collection with an exception.
        val request: String =
            value as String

        val payload: Any? =
            ApiSequencer.registerRequest(
                client = client,
                request = request,
                preferences = SitesResponseParser.INSTANCE::invoke
            ).data

        val mapped: T =
            payload as T

        upstream.emit(
            value =
                mapped
        )
    }
}
