/*
 * Holds the main screen's state as flows scoped to the view model. content and toolbar are state
 * flows the screen reads. effects is a buffered shared flow for one-off events. followNavbar
 * starts at most one collector, which turns each site config into a new toolbar state.
 */
package state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.sequencer.ToolbarConfig
import colors.ColorUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The main screen's root state: the view model shown as the screen's content, the toolbar state
 * the status bar follows, and one-off effects.
 */
class RootStateViewModel : ViewModel() {
    /** The view model shown in the main screen; its binder is looked up by its class. */
    val content = MutableStateFlow<ViewModel?>(null)

    val toolbar: MutableStateFlow<ToolbarState> = MutableStateFlow(ToolbarState(isLightStatusBar = true))
    private var navbar: Job? = null

    /**
     * The toolbar state follows the site config: the status bar shows the navigation bar's colour, or
     * the page's when the site has no navigation bar; a dark one (ColorUtils.isDark) takes light icons.
     */
    fun followNavbar(configs: StateFlow<ToolbarConfig?>) {
        // A second call is ignored, even with another flow, and the first collector is kept. The
        // collector stops when the view model is cleared.
        if (navbar == null) navbar = viewModelScope.launch {
            // A null config, or one without a theme, leaves the toolbar as it was.
            configs.collect { config -> config?.theme?.let { theme ->
                val bar = if (config.siteHomeHasNavigationBar) theme.navbarColors.background else theme.bodyBackground
                toolbar.value = ToolbarState(!ColorUtils.isDark(bar))
            } }
        }
    }

    private val effects = MutableSharedFlow<Any>(extraBufferCapacity = 16)
    val effectFlow: SharedFlow<Any> = effects

    fun postEffect(effect: Any) {
        // tryEmit never suspends. With no subscribers the effect is dropped, and with 16
        // undelivered effects buffered a further one is dropped.
        effects.tryEmit(effect)
    }

    /** What the status bar needs of the toolbar: whether its icons go dark on a light bar. */
    data class ToolbarState(val isLightStatusBar: Boolean)
}
