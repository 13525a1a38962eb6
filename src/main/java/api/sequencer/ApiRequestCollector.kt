/*
 * Treats each upstream value as a request string. It runs the string through
 * ApiSequencer.registerRequest, with a new SiteConfigParser as the preferences callback, and emits
 * the result's data downstream, cast to T.
 */
package api.sequencer

import kotlinx.coroutines.flow.FlowCollector

public class ApiRequestCollector<T> internal constructor(
    private val collector: FlowCollector<T>,
    private val client: ApiSequencer
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        val request: String =
            value as String

        val manager =
            SiteConfigParser(client)

        val payload: Any? =
            ApiSequencer.registerRequest(
                client = client,
                request = request,
                preferences = { manager.invoke(it) }
            ).data

        collector.emit(
            value = payload as T
        )
    }
}
