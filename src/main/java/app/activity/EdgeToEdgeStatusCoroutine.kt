/*
 * Follows the title source of whatever urlSource currently holds and mirrors it into the
 * activity's light status bar setting. transformLatest drops the previous inner flow when
 * urlSource emits again. A null source yields an empty flow, so nothing is applied until a
 * non-null one arrives. Each title goes through getStatus to a flag that a window controller,
 * picked by SDK level, applies.
 */
package app.activity

import app.content.viewmodel.WebViewState
import app.window.Api26WindowController
import app.window.Api30WindowController
import app.window.Api35WindowController
import app.window.BaseWindowController
import app.window.WindowController
import android.os.Build
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import welbemex.kurogo.activity.ModuleActivity

private class EdgeToEdgeStatusCoroutine(
        private val viewModel: WebViewState,
        private val activity: ModuleActivity
) {
    /**
     * collectLatest cancels an unfinished apply when a newer flag arrives, so the last title wins.
     */
    suspend fun run() {
        viewModel.urlSource
            .transformLatest {
                emitAll(it?.titleSource ?: emptyFlow())
            }
            .map {
                getStatus(it)
            }
            .collectLatest {
                get(activity).setLightStatusBars(it)
            }
    }

    private fun get(activity: ModuleActivity): WindowController {
        val window = activity.window
        val decorView = window.decorView

        // The newest level is checked first; API 26 up to 29 falls through to
        // Api26WindowController.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> Api35WindowController(window)

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Api30WindowController(window)

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> Api26WindowController(window)

            else -> BaseWindowController(window) as WindowController
        }
    }
}
