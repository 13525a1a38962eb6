/*
 * Forwards the stored error, with a null second argument, to the sequencer's content request error
 * handler.
 */
package api.sequencer

import kotlinx.coroutines.CoroutineScope

class HelloLocationErrorHandler(
    private val sequencer: ApiSequencer,
    val error: Throwable,
) {
    suspend operator fun invoke(s:CoroutineScope) {
        sequencer.contentRequestErrorHandler.handle(error, null)
    }
}
