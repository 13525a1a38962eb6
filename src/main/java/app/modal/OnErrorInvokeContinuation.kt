package app.modal

class OnErrorInvokeContinuation(
    private val fragment: ContentDialogFragment,
    private val retryAction: suspend () -> Unit
) {
    /**
     * Runs the retry first, so the entry count is checked only after it has finished.
     */
    suspend operator fun invoke() {
        retryAction()
        // Close the dialog once nothing is left to show.
        if (fragment.viewModel.history.entries.count.value == 0) {
            fragment.dismissAllowingStateLoss()
        }
    }
}
