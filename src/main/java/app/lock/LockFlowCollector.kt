/*
 * Values that fail the type check, null included, are dropped without reaching downstream or
 * raising an error.
 */
package app.lock

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the Locked states of the lock store.
 */
class LockFlowCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is LockStore.LockState.Locked) {
            downstream.emit(value)
        }
    }
}
