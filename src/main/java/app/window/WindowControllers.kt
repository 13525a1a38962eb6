/*
 * Sets the status-bar icon style of a window through one WindowInsetsControllerCompat. The
 * API-level subclasses add nothing, so each behaves exactly like BaseWindowController.
 */
package app.window

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

// The window controllers stand for androidx.core's WindowInsetsControllerCompat implementations
// (Impl35, Impl30, Impl26, Impl20), which are not public; the public class picks the same one by SDK.
interface WindowController {
    fun setLightStatusBars(light: Boolean)
}

open class BaseWindowController(window: Window) : WindowController {
    private val controller = WindowInsetsControllerCompat(window, window.decorView)

    override fun setLightStatusBars(light: Boolean) {
        // true makes the status-bar icons dark, to suit a light bar background; false makes them
        // light.
        controller.isAppearanceLightStatusBars = light
    }
}

class Api26WindowController(window: Window) : BaseWindowController(window)

class Api30WindowController(window: Window) : BaseWindowController(window)

class Api35WindowController(window: Window) : BaseWindowController(window)
