/*
 * Feeds a LiveData<Boolean> builder with connectivity: it suspends while the view model's network
 * status is Unknown, then hands LiveData a source that turns each status into a connected flag.
 */
package app.content

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import welbemex.kurogo.network.NetworkStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile

class ConnectivityStateLoader(
    private val viewModel: ConnectivityMessageViewModel,
) {

    suspend fun load(scope: LiveDataScope<Boolean>) {
        val state = viewModel.networkStatus
        // Hold off until the network state is known, then mirror it as connected or not.
        state.takeWhile { it is NetworkStatus.Unknown }.collect()
        scope.emitSource(state.asConnectedStateFlow().asLiveData())
    }

    private fun Flow<NetworkStatus>.asConnectedStateFlow(): Flow<Boolean> {
        val upstream = this
        return object : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                // Any status other than Disconnected, including Unknown, maps to true.
                upstream.collect { value ->
                    collector.emit(value !is NetworkStatus.Disconnected)
                }
            }
        }
    }

}
