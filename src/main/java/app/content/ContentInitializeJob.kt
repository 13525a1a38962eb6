/*
 * Cancels and clears the modal presenter's job each time the navigation presenter's flow emits a
 * new non-null value, and collectLatest drops unfinished handling when another value arrives.
 */
package app.content

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class ContentCancelJob(private val coordinator: ContentScreenCoordinator) {
        suspend fun run() {
            coordinator.modalContentPresenter.job?.cancel()
            coordinator.modalContentPresenter.job = null
        }
    }

class ContentInitializeJob(private val coordinator: ContentScreenCoordinator) {
    suspend fun initialize() {
        coordinator.navigationPresenter.flow.filterNotNull().distinctUntilChanged().collectLatest {
            ContentCancelJob(coordinator).run()
        }
    }

}
