package app.ui.snackbar

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.resources.IdResources
import app.resources.LayoutResources
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * Builds and shows [Snackbar] messages on the activity supplied by [host].
 *
 * A snackbar can show a progress spinner before its text and an optional action button.
 * Its anchor view is set from [anchorViewId].
 */
class SnackbarHelper(
    val host: suspend () -> AppCompatActivity,
    val anchorViewId: Int?,
) {
    /**
     * Handles of the snackbars currently shown.
     */
    val pendingMessages = MutableStateFlow<Set<MessageHandleWithActivity>>(mutableSetOf())

    val snackbarsByHandle = mutableMapOf<MessageHandleWithActivity, Snackbar>()

    /**
     * Must run on the main thread, since it searches and inflates views.
     */
    fun makeSnackbar(activity: AppCompatActivity, config: Config): Snackbar {
        val duration = when (config.length) {
            Indefinite -> Snackbar.LENGTH_INDEFINITE
            Long -> Snackbar.LENGTH_LONG
        }
        val view: View? = activity.findViewById(android.R.id.content)
        // A null message shows as empty text.
        val message = config.message ?: "" // Default value

        // Walk up to a CoordinatorLayout or the content frame, the same parent Snackbar picks
        var parentView: View? = view
        var targetView: ViewGroup? = null

        while (parentView != null) {
            when (parentView) {
                is CoordinatorLayout -> {
                    targetView = parentView
                    break
                }
                is FrameLayout -> {
                    if (parentView.id == android.R.id.content) {
                        targetView = parentView
                        break
                    } else {
                        // A FrameLayout that is not the content frame is only a fallback, so the
                        // walk keeps going up.
                        targetView = parentView
                    }
                }
            }
            // Climbing stops at the root, whose parent is not a View; the last FrameLayout seen is
            // kept if no CoordinatorLayout or content frame is met.
            parentView = parentView.parent as? View
        }

        // Only reached when no CoordinatorLayout or FrameLayout sits on the path from the content
        // view, or that view is missing.
        if (targetView == null) {
            throw IllegalArgumentException(
                "No suitable parent found from the given view. " +
                        "Please provide a valid view.",
            )
        }
        // Create the Snackbar
        val snackbar = Snackbar.make(targetView, message, duration)

        try {
            // No anchor view is set when anchorViewId is null.
            anchorViewId?.let { snackbar.setAnchorView(it) }
        } catch (ex: IllegalArgumentException) {
            Timber.e(ex, "Unable to show transient message")
        }

        // Add the spinner if needed
        if (config.isProgress) {
            // The spinner goes into the parent of the material text view so it lines up with the
            // message.
            val viewParent = snackbar.view.findViewById<View>(R.id.snackbar_text).parent
            val contentViewGroup = viewParent as? ViewGroup
            contentViewGroup?.let {
                val spinner = LayoutInflater.from(snackbar.context).inflate(
                    LayoutResources.snackbar_progress_spinner, contentViewGroup,
                    false,
                )
                val imageView: ImageView? = spinner.findViewById(IdResources.progress_spinner)
                val animatedVectorDrawable = imageView?.drawable as? AnimationDrawable
                animatedVectorDrawable?.start()
                // Index 0 puts the spinner before the message text in the same row.
                it.addView(spinner, 0)
            }
        }

        // Add action button if provided
        config.action?.let { actionData ->
            val buttonMessage: String? = actionData.message
            val onCallback: ActionExecute = actionData.execute
            val listener = ActionClickListener(onCallback)
            snackbar.setAction(buttonMessage, listener)
        }
        return snackbar
    }

    /**
     * Shows a [Snackbar] described by [config] on the activity returned by [host].
     *
     * The activity is fetched first; the snackbar is then built and shown on the main thread.
     * The returned handle dismisses it.
     */
    suspend fun showSnackbar(
        config: Config,
    ): SnackbarHandle {
        // The activity is fetched on the caller's dispatcher, before the switch to the main thread
        // where views are touched.
        val activity = host()
        return withContext(Dispatchers.Main) {
            val snackbar = makeSnackbar(activity, config)
            val handle = SnackbarHandle(messageText = config.message)
            handle.snackbar = snackbar
            // The activity is held weakly so a pending handle does not keep a finished activity
            // alive.
            val messageHandle = MessageHandleWithActivity(handle, WeakReference(activity))
            // The map entry is removed when the snackbar is dismissed.
            snackbarsByHandle[messageHandle] = snackbar
            val actions = pendingMessages.value
            val actionsNew =
                if (config.isReusable) {
                    // A reusable config adds its handle next to every earlier one, so several
                    // messages can be pending for one activity.
                    actions + messageHandle
                } else {
                    // When the config is not reusable, any handle shown on this same activity is
                    // dropped and only the new one is kept; handles for other activities, or whose
                    // activity was collected, stay.
                    actions.filter { it.activity.get() !== activity }.toSet() + (messageHandle)
                }
            pendingMessages.value = actionsNew
            snackbar.addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    val actions = this@SnackbarHelper.pendingMessages.value
                    // Only this snackbar's handle is removed, so a dismissal never clears messages
                    // shown later.
                    val actionsNew = actions.filter { it != messageHandle }.toSet()
                    this@SnackbarHelper.pendingMessages.value = actionsNew
                    this@SnackbarHelper.snackbarsByHandle.remove(messageHandle)
                    super.onDismissed(transientBottomBar, event)
                }
            })
            snackbar.show()
            handle
        }
    }


    /**
     * A snackbar message to be displayed.
     */
    data class Config(
        val message: String? = null,
        val isProgress: Boolean = false,
        val length: Length = Indefinite,
        /**
         * The snackbar action button and its callback, or null for no button.
         */
        val action: Action? = null,
        val isReusable: Boolean = false,
    )

    /**
     * Encapsulates the text and callback for the snackbar's action button.
     *
     * @property message The display message of the snackbar action button.
     * @property execute The callback triggered when the button is clicked.
     */
    data class Action(
        val message: String?,
        val execute: ActionExecute,
    )

    /**
     * Duration options for how long a [Snackbar] should be visible:
     * - [Long] maps to [Snackbar.LENGTH_LONG].
     * - [Indefinite] maps to [Snackbar.LENGTH_INDEFINITE].
     */
    sealed class Length
    /**
     * equals also accepts any other Indefinite instance, so a second copy still compares equal.
     */
    object Indefinite: Length() {
        override fun equals(other: Any?): Boolean = this === other || other is Indefinite
        override fun hashCode(): Int = 649466131
        override fun toString(): String = "Indefinite"
    }
    object Long: Length() {
        override fun equals(other: Any?): Boolean = this === other || other is Long
        override fun hashCode(): Int = -34471558
        override fun toString(): String = "Long"
    }

    /**
     * Data class equality compares the handle and the WeakReference itself, not the activity
     * behind it.
     */
    data class MessageHandleWithActivity(
        val messageHandle: SnackbarHandle,
        val activity: WeakReference<AppCompatActivity>,
    )
}
