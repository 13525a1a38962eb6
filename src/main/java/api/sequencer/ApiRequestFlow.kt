package api.sequencer

import N4.M_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every source value is turned into a SiteConfig by ApiRequestCollector, one request per value.
 */
public class ApiRequestFlow internal constructor(
    private val source: M_2<*>,
    private val client: ApiSequencer
) : Flow<SiteConfig> {

    override suspend fun collect(
        collector: FlowCollector<SiteConfig>
    ) {
        source.collect(
            ApiRequestCollector(
                collector = collector,
                client = client
            )
        )
    }
}
