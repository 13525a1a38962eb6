package api.sequencer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every source value is turned into a ToolbarConfig by ApiRequestCollector, one request per value.
 */
public class ApiRequestFlow internal constructor(
    private val source: Flow<Any?>,
    private val client: ApiSequencer
) : Flow<ToolbarConfig> {

    override suspend fun collect(
        collector: FlowCollector<ToolbarConfig>
    ) {
        source.collect(
            ApiRequestCollector(
                collector = collector,
                client = client
            )
        )
    }
}
