package api.sequencer

import android.content.SharedPreferences
import kotlinx.coroutines.flow.FlowCollector
import util.JsonHelper

public suspend fun FlowCollector<LocateSiteResponse>.locateSite(
    client: ApiSequencer
) {

    val prefs: SharedPreferences =
        client
            .preferences
            .sharedPreferences
            .value

    // A missing key ends the flow with nothing emitted, not with an empty response.
    val json: String? =
        prefs.getString("locateSiteResponseJson", null)

    if (json != null) {

        val body =
            JsonHelper.parse(
                json = json
            )

        val prompt =
            body["prompt"]

        // A missing prompt node yields an empty picks map rather than failing.
        val suggestions =
            prompt?.let { node ->
                JsonHelper
                    .toMap(
                        node = node
                    )
            } ?: emptyMap()

        val summary =
            JsonHelper
                .getString(
                    fieldName = "summary",
                    body = body
                )

        val response =
            LocateSiteResponse(
                summary = summary,
                picks = suggestions
            )

        // At most one response is emitted for each call.
        this.emit(response)
    }
}
