/*
 * For each config, fetches the messages and emits the parsed list, or an empty list when the
 * request or parsing fails, so downstream never receives the failure.
 */
package app.communicate

import kotlinx.coroutines.flow.FlowCollector

class MessagesCollector<T>(val downstream: FlowCollector<Any?>, val repository: CommunicateRepository) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val config = value as CommunicateConfig
        val client = repository.client
        val list = getMessages(config, client).getOrNull()
        downstream.emit(list?.value ?: emptyList<Message>())
    }
}
