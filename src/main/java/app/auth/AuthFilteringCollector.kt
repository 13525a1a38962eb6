/*
 * Passes on only Authentication values that are not authenticated and drops authenticated ones;
 * any other type fails the cast.
 */
package app.auth

import api.sequencer.Authentication
import kotlinx.coroutines.flow.FlowCollector

class AuthFilteringCollector<T>(
    val upstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (!(value as Authentication).isAuthenticated) {
            upstream.emit(value)
        }
    }
}
