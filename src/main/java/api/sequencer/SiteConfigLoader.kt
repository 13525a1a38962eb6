/*
 * Produces site-config responses for the current site, fetching again when the sites part of the
 * sequencer state or the current site changes.
 */
package api.sequencer

import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull

class SiteConfigLoader(private val sequencer: ApiSequencer) {
    fun getSiteConfig() = channelFlow {
        sequencer.stateSource.distinctUntilChangedBy { it.stateSitesResponse }.collectLatest {
            // collectLatest cancels an unfinished fetch when a newer site or state arrives; null
            // sites are skipped.
            sequencer.currentSite.filterNotNull().collectLatest { site ->
                val siteConfigLoaded = sequencer.getApiClient().siteConfig(
                    identifier = site.apiHashes?.siteConfigApiHash,
                    params = sequencer.locationProvider.get().current()?.let { location ->
                        sequencer.copyWithoutNulls(location)
                    } ?: mapOf()
                )
                // The current location, passed through copyWithoutNulls, becomes the params; with
                // no location an empty map is sent.
                send(siteConfigLoaded)
            }
        }
    }
}
