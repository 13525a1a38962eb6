package app.content

import androidx.lifecycle.asFlow
import app.content.viewmodel.scrollToTop
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class ContentProgressCollector(private val model: ContentInitializer) {

    suspend fun collect() {
        // drop(0) skips nothing, so every non-null progress value is handled, including the
        // current one on subscription.
        model.contentTabBottomNavigationViewModel.tabResets.asFlow().drop(0).filterNotNull().collect {
            val tabIndex = it.tabIndex
            val view = model.navigationPresenter.currentViewModel()

            // A null view or a null scroll flag takes the else branch; only an explicit false
            // leads to scroll-to-top.
            if (view?.scrollEnabledLiveData?.value == false) {
                // If scroll is not enabled, perform a scroll-to-top action on the current view
                view.scope.launch {
                    view.scrollToTop()
                }
            } else {
                // Otherwise, launch a different action based on tab index
                val tabPresenter = model.tabPresenter
                tabPresenter.scope.launch {
                    // The tab index is applied with true here, unlike the tab collector, which
                    // passes false.
                    tabPresenter.updateActiveIndex(tabIndex, true)
                }
            }
        }
    }
}
