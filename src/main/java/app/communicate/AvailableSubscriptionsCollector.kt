/*
 * Takes each upstream value as a CommunicateConfig, runs one available-subscriptions request with
 * the repository's client, and emits the resulting Result downstream, failures included.
 */
package app.communicate

import kotlinx.coroutines.flow.FlowCollector

class AvailableSubscriptionsCollector<T>(val downstream: FlowCollector<Any?>, val repository: CommunicateRepository) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val config = value as CommunicateConfig
        val client = repository.client
        downstream.emit(getAvailableSubscriptions(config, client))
    }
}
