/*
 * Forwards each selected tab from the navigation view model to the tab presenter, with the second
 * argument false.
 */
package app.content

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class ContentStateCollector(private val model: ContentInitializer) {

    suspend fun collect() {
        // Nulls are dropped, a repeat of the same tab is skipped, and conflate keeps only the
        // newest tab while an earlier one is still being handled.
        model.contentTabBottomNavigationViewModel.selectedTab.asFlow().filterNotNull().distinctUntilChanged().conflate().collect {
            val tabPresenter = model.tabPresenter
            // Launching in the presenter's scope lets collection move on without waiting for the
            // update.
            tabPresenter.scope.launch {
                tabPresenter.updateActiveIndex(it, false)
            }
        }
    }
}
