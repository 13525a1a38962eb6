/*
 * Binds the message centre screen and its rows. The screen binder sets up an ItemAdapter whose
 * single row type maps CommunicateMessageViewModel to its layout and binding. It then feeds the
 * adapter each messages list and opens a multi-choice dialog when the channels button is tapped.
 * The row binder sets the body once and keeps following the age text. Both work in the coroutine
 * scope passed to bind, so their collection stops when that scope ends.
 */
package app.communicate

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.R
import app.adapter.AdapterUtils
import app.adapter.ItemAdapter
import app.adapter.ItemAdapter.RecyclerItemConfig
import app.content.viewbinding.BinderFactory
import app.content.viewbinding.FlowBindings
import app.content.viewbinding.ViewBinder
import app.databinding.CommunicateMessageViewModelBinding
import app.databinding.MessageCenterViewModelBinding
import app.resources.LayoutResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Shows the message centre: its messages, one list row each, and the button that lists the
 * opt-in channels to join or leave.
 */
class MessageCenterViewModelBinder : ViewBinder<MessageCenterViewModelBinding, MessageCenterViewModel> {
    override fun bind(coroutineScope: CoroutineScope, binding: MessageCenterViewModelBinding, viewModel: MessageCenterViewModel) {
        // The adapter needs one config for each row view model class; this screen only ever shows
        // message rows.
        val rows = listOf(RecyclerItemConfig(LayoutResources.communicate_message_view_model, CommunicateMessageViewModel::class.java, CommunicateMessageViewModelBinding::inflate))
        val adapter = ItemAdapter(coroutineScope, getKoin().get<BinderFactory>(), rows)
        AdapterUtils.replaceAdapter(binding.messageList, adapter)
        // Each new list goes whole to submitList.
        FlowBindings.collectIn(viewModel.messages, coroutineScope) { adapter.submitList(it) }
        FlowBindings.collectIn(FlowBindings.clicks(binding.optInChannelsButton), coroutineScope) {
            chooseChannels(binding.root.context, coroutineScope, viewModel)
        }
    }

    /** The opt-in channels, those the device is in checked; a change opts in or out at once. */
    private fun chooseChannels(context: Context, scope: CoroutineScope, viewModel: MessageCenterViewModel) {
        // Uses the state flows' current values, so the dialog shows the lists as they were at the
        // last refresh.
        val subscribed = viewModel.subscriptions.value.filterIsInstance<OptInChannel>()
        // Subscribed opt-in channels come first, so the first subscribed.size rows are the checked
        // ones. Example: two subscribed and three available channels give five rows, with rows 0
        // and 1 checked.
        val channels = subscribed + viewModel.availableSubscriptions.value.filterIsInstance<OptInChannel>()
        AlertDialog.Builder(context)
            .setTitle(R.string.opt_in_channels)
            .setMultiChoiceItems(channels.map { it.name }.toTypedArray(), BooleanArray(channels.size) { it < subscribed.size }) { _, which, checked ->
                scope.launch {
                    // Each tap starts its own request; a failure is only logged.
                    runCatching { if (checked) viewModel.optIn(channels[which]) else viewModel.optOut(channels[which]) }
                        .onFailure { Timber.w(it, "Could not change the subscription to %s", channels[which].id) }
                }
            }
            .show()
    }
}

/** One message of the message centre: its text and its age, kept up to date. */
class CommunicateMessageViewModelBinder : ViewBinder<CommunicateMessageViewModelBinding, CommunicateMessageViewModel> {
    override fun bind(coroutineScope: CoroutineScope, binding: CommunicateMessageViewModelBinding, viewModel: CommunicateMessageViewModel) {
        // The body is set once; only the age text is observed for changes.
        binding.bodyText.text = viewModel.body
        FlowBindings.observe(viewModel.ageText, coroutineScope) { binding.ageText.text = it }
    }
}
