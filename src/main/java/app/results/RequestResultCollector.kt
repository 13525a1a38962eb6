/*
 * The safe cast means a value of another type never throws. Every upstream emission yields exactly
 * one downstream emission, in the same order.
 */
package app.results

import app.content.RequestResultBase
import kotlinx.coroutines.flow.FlowCollector

/** Forwards each request result a shared flow emits, or null for any other value. */
class RequestResultCollector<T>(private val downstream: FlowCollector<RequestResultBase?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(value as? RequestResultBase)
    }
}
