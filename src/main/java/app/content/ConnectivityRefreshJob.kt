/*
 * Lets a coroutine launcher trigger a retry by emitting Unit on the view model's retryEvents flow.
 */
package app.content

import kotlinx.coroutines.CoroutineScope

class ConnectivityRefreshJob(private val viewModel: ConnectivityMessageViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = refresh()

    suspend fun refresh() {
        viewModel.retryEvents.emit(Unit)
    }

}
