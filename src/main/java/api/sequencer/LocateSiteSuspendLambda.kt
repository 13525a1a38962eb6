/*
 * Rebuilds a LocateSiteResponse from JSON cached in shared preferences under
 * "locateSiteResponseJson" and emits it once. When that key is absent, nothing is emitted and the
 * flow completes empty.
 */
package api.sequencer

import android.content.SharedPreferences
import kotlinx.coroutines.flow.FlowCollector
import json.JsonHelper

public suspend fun FlowCollector<LocateSiteResponse>.locateSite(
    client: ApiSequencer
) {

    val prefs: SharedPreferences =
        client
            .preferences
            .value.sharedPreferences
            .get()

    val json: String? =
        prefs.getString("locateSiteResponseJson", null)

    if (json != null) {

        val body =
            JsonHelper.parse(
                json
            )

        val prompt =
            body["prompt"]

        // A missing "prompt" node gives an empty suggestions map instead of null.
        val suggestions =
            prompt?.let { node ->
                JsonHelper
                    .getMap(
                        node
                    )
            } ?: emptyMap()

        // summary is read from the top-level body, not from the prompt node.
        val summary =
            JsonHelper
                .getString(
                    "summary",
                    body
                )

        val response =
            LocateSiteResponse(
                summary,
                suggestions
            )

        this.emit(response)
    }
}
