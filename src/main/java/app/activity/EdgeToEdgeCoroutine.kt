/*
 * Watches the title flow of a WebViewState and, each time it carries a SplashViewModel, turns
 * light status bars off on the activity window. The window controller is chosen by the running SDK
 * level and built anew for every matching value.
 */
package app.activity

import app.content.viewmodel.SplashViewModel
import app.content.viewmodel.WebViewState
import app.window.Api26WindowController
import app.window.Api30WindowController
import app.window.Api35WindowController
import app.window.BaseWindowController
import app.window.WindowController
import android.os.Build
import kotlinx.coroutines.flow.filterIsInstance
import welbemex.kurogo.activity.ModuleActivity

private class EdgeToEdgeCoroutine(
    private val viewModel: WebViewState,
    private val activity: ModuleActivity
) {
    /**
     * Suspends for as long as the title flow keeps going; values of any other type are dropped by
     * filterIsInstance.
     */
    suspend fun run() {
        viewModel.titleFlow
            .filterIsInstance<SplashViewModel>()
            .collect {
                get(activity).setLightStatusBars(false)
            }
    }

    private fun get(activity: ModuleActivity): WindowController {
        val window = activity.window
        val decorView = window.decorView

        // Levels are tested newest first, so a device on API 33 fails the first test and gets
        // Api30WindowController.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> Api35WindowController(window)

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->  Api30WindowController(window)

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->  Api26WindowController(window)

            else -> BaseWindowController(window) as WindowController
        }
    }
}
