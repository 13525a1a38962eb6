/*
 * Turns a view's window-insets callbacks into a Flow of its system-bar insets, replacing any other
 * insets listener on the view while collected.
 */
@file:JvmName("ViewInsetsKt")

package view.insets

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The system-bar insets applied to this view, re-emitted each time the window insets change.
 */
fun View.insetsFlow(): Flow<Insets> = callbackFlow {
    // The insets are returned unconsumed, so child views still receive them.
    ViewCompat.setOnApplyWindowInsetsListener(this@insetsFlow) { _, windowInsets ->
        trySend(windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()))
        windowInsets
    }
    // Requests a dispatch so the first value comes without waiting for a change.
    ViewCompat.requestApplyInsets(this@insetsFlow)
    awaitClose { ViewCompat.setOnApplyWindowInsetsListener(this@insetsFlow, null) }
}
