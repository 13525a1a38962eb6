package api.sequencer

import kotlinx.coroutines.flow.flow

class MessagingRegistrationLoader(private val sequencer: ApiSequencer) {

    /**
     * This loads previous MessagingRegistrationResponse from our prefs
     */
    fun loadPreviousResponse() = flow<MessagingRegistrationResponse> {
        // The value is emitted only when the stored json parses to a non-null response. Otherwise
        // the flow completes empty.
        sequencer.preferences.get<MessagingRegistrationResponse?>("messagingRegistrationResponseJson") { json ->
            MessagingRegistrationResponse.fromJson(json)
        }?.let {
            emit(it)
        }
    }
}
