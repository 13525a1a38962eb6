/*
 * Handles one content event by cancelling the page presenter's running job, setting every tab's
 * enabled flag, then routing the event to tab extraction, content loading, tab refresh or modal
 * dismissal.
 */
package app.content

import app.modal.ModalContentPresenter
import app.route.RouteParser
import kotlinx.coroutines.launch

class ContentEventProcessor(private val viewModel: ContentScreenCoordinator) {
    suspend fun process(event: ContentEvent) {
        val presenter = viewModel.pagePresenter
        val job = presenter.job
        // Clearing the reference after cancelling means the next event finds no job to cancel.
        if (job != null) {
            job.cancel()
            presenter.job = null
        }

        val tabState = viewModel.tabState
        // Tabs are enabled for every event except ContentEvent.Unit, which disables them and
        // otherwise does nothing.
        val isCovered = event !is ContentEvent.Unit
        // Locking tabState keeps these flag writes from interleaving with other code that
        // synchronizes on the same object.
        synchronized(tabState) {
            tabState.tabs.value?.forEach { it.enabled = isCovered }
        }

        when (event) {
            ContentEvent.Unit -> {}
            is ContentEvent.Source -> {
                val url = event.url
                if (url != null) {
                    val parsed = RouteParser.parse(url)
                    // A URL the parser rejects still calls extractTabs, with an empty list.
                    val items = if (parsed != null) {
                        listOf(NavigationItem("", "", parsed, ""))
                    } else {
                        emptyList()
                    }
                    viewModel.extractTabs(items)
                }
            }
            is ContentEvent.ContentRequestTrackerEvent -> {
                viewModel.navigationStack.scope.launch {}
                val item = event.item
                if (item != null) {
                    viewModel.navigationStack.loadContent(item)
                }
            }
            is ContentEvent.ContentTabsEvent -> {
                viewModel.refreshTabs(event.items)
            }
            ContentEvent.Other -> {
                viewModel.navigationStack.scope.launch {}
            }
            is ContentEvent.Dismiss -> {
                val bottomNav = viewModel.navigationStack.bottomNavigationViewModel.current.value
                ModalContentPresenter.find(bottomNav)?.binding?.cancel()
            }
        }
    }
}
