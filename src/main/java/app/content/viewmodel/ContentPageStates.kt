package app.content.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** What the screen's inset paddings follow in its slots' view models. */
object ContentPageStates {
    /**
     * True while the slot shows the splash (drawn edge to edge, so the content frame takes no top
     * inset) or the bottom navigation (which takes the bottom inset itself).
     */
    @JvmStatic
    fun ignoresInsets(state: Flow<Any?>): Flow<Boolean> =
        state.map { it is SplashViewModel || it is app.bottomnav.BottomNavigationViewModel }
}
