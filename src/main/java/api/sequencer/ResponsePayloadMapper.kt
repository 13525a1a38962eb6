/*
 * Replaces each MenusResponse with its userMenu, a UserMenuApiResponse. A null input emits null,
 * and any other type throws on the cast.
 */
package api.sequencer

import kotlinx.coroutines.flow.FlowCollector

public class ResponsePayloadMapper<T> internal constructor(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        val userMenu: UserMenuApiResponse? =
            (value as MenusResponse?)?.userMenu

        val mapped: T =
            userMenu as T

        upstream.emit(
            value =
                mapped
        )
    }
}
