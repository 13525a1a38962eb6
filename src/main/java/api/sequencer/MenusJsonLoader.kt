/*
 * Emits menus JSON for the current site as a channel flow.
 */
package api.sequencer

import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull

/**
 * Reloads the menus json of the current site whenever either of the two watched states changes
 */
class MenusJsonLoader(private val sequencer: ApiSequencer) {

    fun getMenuJson() = channelFlow {
        // Combine waits until both streams have emitted once, and the Unit transform drops their
        // values, so a change in either only restarts the fetch.
        combine(
            sequencer.stateSource.distinctUntilChangedBy { it.stateSiteConfigResponse },
            sequencer.stateSource.distinctUntilChangedBy { it.stateMenusJsonResponse },
            transform = { _ -> }
        ).collectLatest {
            // collectLatest cancels an unfinished fetch when a newer trigger or site arrives; null
            // sites are skipped, so nothing is sent before a site exists.
            sequencer.currentSite.filterNotNull().collectLatest { site ->
                val menuJsonLoaded =
                    sequencer.getApiClient().menus(site.apiHashes?.navigationMenuApiHash)
                send(menuJsonLoaded)
            }
        }
    }
}
