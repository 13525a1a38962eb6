/*
 * Maps each hello response to whether its tab configuration lists a module named messaging, and
 * forwards that flag downstream; a null response, another configuration type or a null module list
 * gives false.
 */
package app.content

import kotlinx.coroutines.flow.FlowCollector
import api.sequencer.HelloApiResponse
import api.sequencer.TabConfigurationResponse

internal class MessagingFlagCollector(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<HelloApiResponse?> {
    override suspend fun emit(value: HelloApiResponse?) {
        var messagingEnabled = false
        val tabConfig = value?.tabConfiguration as? TabConfigurationResponse
        val modules = tabConfig?.modules
        if (modules != null &&
            modules.any { it.name == "messaging" }
        ) {
            messagingEnabled = true
        }
        upstream.emit(messagingEnabled)
    }
}
