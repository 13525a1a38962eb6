/*
 * Reads the URL from urlHolder and passes this producer scope, as the collector, to
 * HelloRequestStatusFlow.loadHelloResponse along with client and params.
 */
package api.sequencer

import kotlinx.coroutines.channels.ProducerScope
import app.page.UrlHolder

public suspend fun ProducerScope<ApiResponse<HelloApiResponse>>.loadHelloStatus(
    client: ApiSequencer,
    urlHolder: UrlHolder,
    params: Map<String, List<String>>
) {
    val collector =
        this

    val url =
        urlHolder.url

    HelloRequestStatusFlow.loadHelloResponse(
        collector = collector,
        client = client,
        url = url,
        params = params
    )
}
