/*
 * Connects the toolbar navigation button to the view model's latest navigation action while run is
 * collecting.
 */
package app.toolbar

import app.databinding.ToolbarBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

class ToolbarBindCoroutine(
    private val viewModel: ToolbarViewModel,
    private val scope: CoroutineScope,
    private val binding: ToolbarBinding
) {
    private val toolbar = binding.toolbar

    suspend fun run() {
        // Keeps the latest navigation action so each click runs the current one
        val navigationState = viewModel.navigationAction.stateIn(scope)
        callbackFlow {
            toolbar.setNavigationOnClickListener { trySend(Unit) }
            // Keeps the flow open until collection is cancelled, then removes the listener.
            awaitClose { toolbar.setNavigationOnClickListener(null) }
        }.collect {
            // A null state or action makes the click do nothing.
            navigationState.value?.action?.invoke()
        }
    }
}
