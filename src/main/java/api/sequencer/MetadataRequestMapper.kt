/*
 * Sends each incoming request string through ApiSequencer.registerRequest, with
 * LocateSiteParser.INSTANCE as the preferences callback, and emits the resulting
 * LocateSiteResponse downstream as T.
 */
package api.sequencer

import kotlinx.coroutines.flow.FlowCollector

public class MetadataRequestMapper<T> internal constructor(
    private val upstream: FlowCollector<T>,
    private val client: ApiSequencer
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        val request: String =
            value as String

        val locate: LocateSiteResponse? =
            ApiSequencer.registerRequest(
                client = client,
                request = request,
                preferences = { LocateSiteParser.INSTANCE.invoke(it) as LocateSiteResponse? }
            ).data

        // A null data value is passed on as null, not dropped.
        val mapped: T =
            locate as T

        upstream.emit(
            value =
                mapped
        )
    }
}
