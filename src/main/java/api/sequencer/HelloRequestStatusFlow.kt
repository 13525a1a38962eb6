/*
 * Forwards the sequencer client's hello reply into the channel of the ProducerScope that collects
 * it; send suspends while that channel is full, so the loading coroutine waits for the collector.
 */
package api.sequencer

import kotlinx.coroutines.channels.ProducerScope

/** The hello request behind the sequencer's hello status. */
object HelloRequestStatusFlow {
    /**
     * Requests the hello reply for [url] with [params] and sends it, with the envelope's result,
     * to [collector]; a request that fails sends nothing.
     */
    @JvmStatic
    suspend fun loadHelloResponse(
        collector: ProducerScope<ApiResponse<HelloApiResponse>>,
        client: ApiSequencer,
        url: String,
        params: Map<String, List<String>>,
    ) {
        client.loadHello(url, params)?.let { collector.send(it) }
    }
}
