/*
 * Emits the SitesResponse saved under "sitesResponseJson" once, or completes empty when getValue
 * returns null.
 */
package api.sequencer

import kotlinx.coroutines.flow.flow

class SitesLoader(private val sequencer: ApiSequencer) {

    fun loadSites() = flow<SitesResponse> {
        sequencer.getPreferences().getValue<SitesResponse?>("sitesResponseJson") { json ->
            SitesResponse.fromJson(json)
        }?.let { sitesResponse ->
            emit(sitesResponse)
        }
    }
}
