package api.sequencer

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull

class SitesJsonCoroutine(
    private val sequencer: ApiSequencer
){

    suspend operator fun invoke(sf: ProducerScope<String>) {
        // Keyed by toString (the hashes, which replies of other endpoints share), a repeated result is dropped, so the sites pipeline is not
        // restarted for an equal value; a new distinct result cancels the previous starter.
        sequencer.generalApiResponseEmitter.distinctUntilChangedBy { it.toString() }.collectLatest { result ->
            SitesJsonStarter(sf, sequencer).invoke(result)
        }
    }

    /**
     * Follows the base URL of the sites flow and loads the sites JSON
     * for the latest URL.
     */
    class SitesJsonStarter(
        private val sf: ProducerScope<String>,
        private val sequencer: ApiSequencer
    ) {
        suspend operator fun invoke(result: ApiResult.Success) {
            val transformed = SitesJsonMapper
                .wrap(SitesJsonFlow(sequencer.helloResponseFlow))

            // collectLatest cancels a load still running when a new base URL arrives, so only the
            // newest URL's response is sent.
            transformed.collectLatest { baseUrl ->
                SitesJsonLoader(sf, sequencer).invoke(baseUrl)
            }
        }
    }

    class SitesJsonFlow(
        private val source: Flow<HelloApiResponse?>
    ) : Flow<String?> {

        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect { value ->
                SitesJsonMapper.map(value, collector)
            }
        }
    }

    object SitesJsonMapper {

        fun wrap(
            flow: Flow<String?>
        ): Flow<String> = flow.filterNotNull()

        suspend fun map(
            value: HelloApiResponse?,
            collector: FlowCollector<String?>
        ) {
            // A null response is emitted as a null base URL rather than skipped.
            collector.emit(value?.baseUrl)
        }
    }

    /**
     * Requests the sites JSON for [baseUrl] with the parameters of the
     * current location, if any, and sends the response to the producer.
     */
    class SitesJsonLoader(
        private val sf: ProducerScope<String>,
        private val sequencer: ApiSequencer
    ) {
        suspend operator fun invoke(baseUrl: String) {
            val loc = sequencer.locationRepository.value.lastKnownLocation()

            val result = sequencer.getApiClient().fetchSites(
                baseUrl = baseUrl,
                params = loc?.let { sequencer.locationParams(it) } ?: emptyMap()
            )

            // send suspends until the producer's channel accepts the response; a failed request
            // sends nothing.
            result?.let { sf.send(it) }
        }
    }
}
