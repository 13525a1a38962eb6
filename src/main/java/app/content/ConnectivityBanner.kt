/*
 * Inserts the offline bar into the content frame and lets the connectivity view model's own binder
 * fill it. Two sources drive its visibility: the connectivity LiveData shows the bar, and the view
 * model's retry events hide it.
 */
package app.content

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.viewbinding.ViewBinding
import app.content.viewbinding.BinderFactory
import app.content.viewbinding.ViewBinder
import app.databinding.LinearLayoutBinding
import app.databinding.ScreenBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The offline banner of the main screen: the connectivity message view model, bound by the binder
 * registered for it into its bar (bottom_bar_loader), which sits above the bottom navigation and
 * shows once the device is offline (the message's connected flag false) and, since the page shown is then
 * offline content, stays when it is back until a tap refreshes (the binder's click retries only while connected).
 */
object ConnectivityBanner {
    @JvmStatic
    fun bind(scope: CoroutineScope, screen: ScreenBinding, factory: BinderFactory) {
        // Without a view model registered in Koin, the screen gets no bar at all.
        val viewModel = GlobalContext.get().getOrNull<ConnectivityMessageViewModel>() ?: return
        val frame = screen.contentFrame
        // Not attached here; addView below chooses its position.
        val bar = LinearLayoutBinding.inflate(LayoutInflater.from(frame.context), frame, false)
        bar.root.visibility = View.GONE
        // Inserting at the bottom navigation's index puts the bar just before it in the frame's
        // child order.
        frame.addView(bar.root, frame.indexOfChild(screen.bottomNavContainer))
        @Suppress("UNCHECKED_CAST")
        (factory.create<ViewBinding, ViewModel>(viewModel) as ViewBinder<ViewBinding, ViewModel>).bind(scope, bar, viewModel)
        scope.launch {
            // Only false shows the bar; true and null leave it as it is, so coming back online
            // does not hide it.
            viewModel.connectivityMessage.asFlow().collect { connected ->
                if (connected == false) bar.root.visibility = View.VISIBLE
            }
        }
        // A retry event hides the bar again.
        scope.launch { viewModel.retryEvents.collect { bar.root.visibility = View.GONE } }
    }
}
