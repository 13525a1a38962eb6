/*
 * Keeps the message centre's three lists in state flows that the screen binder reads. refresh
 * takes the first value of each repository flow. optIn and optOut send the change and then
 * refresh, so the lists always come from the server's answers rather than from local edits.
 */
package app.communicate

import androidx.lifecycle.ViewModel
import app.resources.ResourceProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import okhttp3.OkHttpClient

/**
 * The message centre: the device's messages (one list item each, with its age), the channels it
 * is subscribed to and the opt-in channels it can join, as the Communicate server has them.
 */
class MessageCenterViewModel(
    private val repository: CommunicateRepository,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {
    val messages = MutableStateFlow<List<CommunicateMessageViewModel>>(emptyList())
    val subscriptions = MutableStateFlow<List<Channel>>(emptyList())
    val availableSubscriptions = MutableStateFlow<List<Channel>>(emptyList())

    /** Reads the lists again from the server. */
    suspend fun refresh() {
        // The cast assumes the repository's first emission is a list of Message; anything else
        // throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        messages.value = (repository.messages.first() as List<Message>)
            .map { CommunicateMessageViewModel(CommunicateMessageStore(it), resourceProvider) }
        // A failed subscriptions fetch leaves an empty list instead of throwing.
        subscriptions.value = channels(repository.subscriptions.first())
        availableSubscriptions.value = channels(repository.availableSubscriptions.first())
    }

    suspend fun optIn(channel: Channel) = change(channel, true)

    suspend fun optOut(channel: Channel) = change(channel, false)

    private suspend fun change(channel: Channel, subscribed: Boolean) {
        // getOrThrow turns a failed request into an exception, so refresh is skipped and the
        // caller receives the failure.
        changeSubscription(repository.configs.first(), repository.client.boundReceiver as OkHttpClient, channel, subscribed).getOrThrow()
        refresh()
    }

    /** The channels of a subscriptions Result; a failed request gives none. */
    private fun channels(result: Any?): List<Channel> =
        ((result as Result<*>).getOrNull() as SubscriptionsResponse?)?.channels?.filterIsInstance<Channel>() ?: emptyList()
}
