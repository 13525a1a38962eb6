/*
 * Unwraps each ApiResponse to its endpointDataResponse as a HelloApiResponse, but only when
 * generalApiResponse is ApiResult.Success.
 */
package api.sequencer

import kotlinx.coroutines.flow.FlowCollector

public class ResultPayloadMapper<T> internal constructor(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        // Any other result, or a null response, becomes null downstream instead of being dropped.
        val response: HelloApiResponse? =
            (value as ApiResponse<*>?)
                ?.takeIf { it.generalApiResponse is ApiResult.Success }
                ?.endpointDataResponse as HelloApiResponse?

        val hello: T =
            response as T

        upstream.emit(
            value =
                hello
        )
    }
}
