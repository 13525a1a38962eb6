package app.modal

import kotlinx.coroutines.CoroutineScope
import content.stack.ContentRequestWrapper

class CreateDialogFragmentContinuation(private val presenter: ModalContentPresenter) {

    suspend fun invoke(scope: CoroutineScope) {
        // Emits a Reset into the content request lookup's scope, which runs on the presenter's
        // main-thread scope.
        presenter.contentRequestViewModelLookup.scope.emit(ContentRequestWrapper.Reset)
        // The dialog is gone: the next show opens a new one.
        presenter.fragmentCache = null
        presenter.job = null
    }
}
