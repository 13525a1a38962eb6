/*
 * For each config, requests the device's current subscriptions and emits the Result as is, so
 * failures reach downstream as values.
 */
package app.communicate

import kotlinx.coroutines.flow.FlowCollector

class SubscriptionsCollector<T>(val downstream: FlowCollector<Any?>, val repository: CommunicateRepository) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val config = value as CommunicateConfig
        val client = repository.client
        downstream.emit(getSubscriptions(config, client))
    }
}
