/*
 * Hands the error to the fragment's contentRequestError handler, giving it a retry that dismisses
 * the dialog when history is empty afterwards.
 */
package app.modal

import kotlinx.coroutines.CoroutineScope

class OnErrorRequestContinuation(
    private val fragment: ContentDialogFragment,
    private val error: Throwable,
    private val retryAction: suspend () -> Unit)
{
    suspend fun invoke(scope: CoroutineScope) {
        val ptsContentRequestError = fragment.dependencies.contentRequestError
        ptsContentRequestError.invoke(error) { OnErrorInvokeContinuation(fragment, retryAction).invoke() }
    }
}
