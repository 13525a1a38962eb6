/*
 * Reads a saved MessagingRegistration from the sequencer's preferences as a one-shot flow.
 */
package api.sequencer

import kotlinx.coroutines.flow.flow

class MessagingRegistrationLoader(private val sequencer: ApiSequencer) {

    /**
     * This loads the previous MessagingRegistration from our prefs
     */
    fun loadPreviousResponse() = flow<MessagingRegistration> {
        sequencer.getPreferences().getValue<MessagingRegistration?>("messagingRegistrationResponseJson") { json ->
            MessagingRegistration.fromJson(json)
        }?.let {
            // Emits at most once; the flow completes empty when getValue returns null.
            emit(it)
        }
    }
}
