/*
 * Turns the window-insets listener into a cold flow. Collecting installs the listener and requests
 * an insets pass; cancelling removes the listener.
 */
package app.ui.binding

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The system-bar insets a view receives, each time they are applied, while collected. */
object ViewInsets {
    @JvmStatic
    fun insets(view: View): Flow<Insets> = callbackFlow {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
            trySend(windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()))
            // Returning the insets unconsumed lets the view's children still receive them.
            windowInsets
        }
        ViewCompat.requestApplyInsets(view)
        awaitClose { ViewCompat.setOnApplyWindowInsetsListener(view, null) }
    }
}
