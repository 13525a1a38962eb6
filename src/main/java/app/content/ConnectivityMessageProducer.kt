/*
 * Adapts a connectivity loader so a liveData builder can take this object as its block; each run
 * makes a fresh ConnectivityStateLoader for the view model.
 */
package app.content

import androidx.lifecycle.LiveDataScope

/** Produces the connectivity message LiveData: connected or not, once the state is known. */
class ConnectivityMessageProducer(
    private val viewModel: ConnectivityMessageViewModel,
) : suspend (LiveDataScope<Boolean>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Boolean>) = ConnectivityStateLoader(viewModel).load(scope)
}
