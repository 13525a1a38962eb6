/*
 * Bar binders read the four flows and push presses into actions, which runBrowserControlActions
 * consumes. Since actions has no replay, a press sent while nothing collects is lost. With a
 * collector, up to 8 presses can wait before tryEmit fails.
 */
package app.content.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import theme.BrowserControlColors

/**
 * State and actions of the internal browser's control bar: its colours, whether back, forward and
 * the browser itself are enabled, and the button presses the page acts on.
 */
class InternalBrowserControlViewModel(
    @JvmField val tintFlow: Flow<BrowserControlColors>,
    @JvmField val backEnabledFlow: Flow<Boolean>,
    @JvmField val forwardEnabledFlow: Flow<Boolean>,
    @JvmField val browserEnabledFlow: Flow<Boolean>,
) : ViewModel() {
    enum class Action {
        GO_BACK,
        GO_FORWARD,
        OPEN_IN_EXTERNAL_BROWSER,
        REFRESH,
    }

    /** Button presses; the buffer lets a click be sent without suspending. */
    @JvmField
    val actions = MutableSharedFlow<Action>(extraBufferCapacity = 8)
}
