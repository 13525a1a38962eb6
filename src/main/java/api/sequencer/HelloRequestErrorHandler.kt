/*
 * When invoked, hands its error and null to the sequencer's content request error handler.
 */
package api.sequencer

import kotlinx.coroutines.CoroutineScope

class HelloRequestErrorHandler(
    private val sequencer: ApiSequencer,
    val error:Throwable
) {
    suspend operator fun invoke(s:CoroutineScope) {
        sequencer.contentRequestErrorHandler.handle(error, null)
    }
}
