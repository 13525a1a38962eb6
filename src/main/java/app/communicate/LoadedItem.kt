/*
 * Parses a page of the messages response into Message values, using one shared ObjectMapper for
 * all calls.
 */
package app.communicate

import com.fasterxml.jackson.databind.ObjectMapper
import java.time.Instant

/**
 * One page of messages from the device's "messages" endpoint.
 */
data class LoadedItem(val value: List<Message>) {

    object Parser {
        private val mapper = ObjectMapper()

        /**
         * Reads "data": each entry's "id" and its "attributes" "text" and "updated_at" (ISO-8601).
         * A missing text is empty and a missing time is the epoch.
         */
        fun parse(json: String): LoadedItem {
            // A missing "data" gives an empty page rather than an error.
            val data = mapper.readTree(json).get("data")
            val messages = data?.map { item ->
                val attributes = item.get("attributes")
                Message(
                    id = item.get("id")?.asText() ?: "",
                    text = attributes?.get("text")?.asText() ?: "",
                    updatedAt = attributes?.get("updated_at")?.asText()?.let { Instant.parse(it) } ?: Instant.EPOCH,
                )
            } ?: emptyList()
            return LoadedItem(messages)
        }
    }
}
