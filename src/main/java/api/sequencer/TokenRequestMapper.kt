/*
 * Turns each request string into the MenusResponse data returned by ApiSequencer.registerRequest,
 * with MenusParser.INSTANCE as the callback, and emits it downstream, null included.
 */
package api.sequencer

import kotlinx.coroutines.flow.FlowCollector

public class TokenRequestMapper<T> internal constructor(
    private val upstream: FlowCollector<T>,
    private val client: ApiSequencer
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        // A value that is not a String throws here.
        val request: String =
            value as String

        val existing: MenusResponse? =
            ApiSequencer.registerRequest(client, request) { MenusParser.INSTANCE.invoke(it) as MenusResponse? }.data

        val mapped: T =
            existing as T

        upstream.emit(
            value =
                mapped
        )
    }
}
