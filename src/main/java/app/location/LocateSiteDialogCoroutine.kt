/*
 * Collects locate-site answers and, for each one, replaces any open chooser with a new AlertDialog
 * on the main thread. The owning LocateSiteRequest supplies the activity and holds the current
 * dialog.
 */
package app.location

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import api.sequencer.LocateSiteResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext

/**
 * The coroutine [LocateSiteRequest] launches (named ApiSequencer where it is made): each
 * locate-site answer (or list of sites from the user menu's selectors) shows a chooser on the
 * current activity, its summary as the title and one row per prompt entry (label to link); a row's
 * link goes through [LinkClickListener].
 */
class ApiSequencer(
    private val locateSiteApiResponse: Flow<*>,
    private val owner: LocateSiteRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        locateSiteApiResponse.filterNotNull().collect { answer ->
            val response = answer as LocateSiteResponse
            // With no activity, this answer is dropped and collection goes on with the next one.
            val activity = owner.resultCallback.invoke() as Activity? ?: return@collect
            // Rows follow the prompt map's iteration order: keys become labels and values become
            // links.
            val prompt = (response.promptData as Map<*, *>).entries.toList()
            withContext(Dispatchers.Main) {
                // Dismissing the previous chooser first keeps at most one on screen.
                owner.dialog?.dismiss()
                // Listeners are built in the same order as the labels, so the clicked index which
                // picks the matching link.
                val links = prompt.map { LinkClickListener(owner, it.value.toString()) }
                owner.dialog = AlertDialog.Builder(activity)
                    .setTitle(response.summary)
                    .setItems(prompt.map { it.key.toString() }.toTypedArray()) { dialog, which -> links[which].onClick(dialog, which) }
                    .setOnDismissListener(DismissListener(owner))
                    .show()
            }
        }
    }
}
