/*
 * Reports whether the soft keyboard is visible by listening to global layout passes on the view's
 * tree. Each pass launches a coroutine that reads the root window insets and sends the IME
 * visibility, changed or not, so values may repeat. run registers the listener, suspends in
 * awaitClose until the producer closes, then removes it.
 */
package app.activity

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

class SoftKeyboardVisibleFlow(private val view: View) {
    private class SoftKeyboardVisibilityListener(
        private val producer: ProducerScope<Boolean>,
        private val view: View
    ) {
        suspend fun run() {
            val visible = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
            producer.send(visible)
        }
    }

    private class GlobalLayoutCallback(
        private val producer: ProducerScope<Boolean>,
        private val view: View
    ): ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // send can suspend, so it runs in a launched coroutine rather than inside the layout
            // callback.
            producer.launch {
                SoftKeyboardVisibilityListener(producer, view).run()
            }
        }
    }

    private class ListenerRemoval(
        private val view: View,
        private val listener: ViewTreeObserver.OnGlobalLayoutListener
    ): Runnable{
        override fun run() {
            val vto = view.viewTreeObserver
            // Removing a listener from a dead observer throws, so removal is skipped then.
            if (!vto.isAlive) return

            vto.removeOnGlobalLayoutListener(listener)
        }
    }

    suspend fun run(scope: ProducerScope<Boolean>) {
        val listener = GlobalLayoutCallback(scope, view)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        scope.awaitClose(ListenerRemoval(view, listener)::run)
    }
}
