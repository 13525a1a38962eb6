/*
 * JSON helpers over JsonHelper: parseJson reads text into a tree, and json builds an ObjectNode by
 * running a builder block whose infix to calls write the fields.
 */
package app.location

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import json.JsonHelper

/** This text parsed as JSON; null when it is not valid JSON. */
internal fun String.parseJson(): JsonNode? = JsonHelper.parse(this)

/** A JSON object whose fields [build] sets with `"name" to value`. */
internal fun json(build: JsonObjectBuilder.() -> Unit): ObjectNode = JsonHelper.createNode { JsonObjectBuilder(it).build() }

/** Sets the fields of one JSON object for [json]. */
internal class JsonObjectBuilder(private val node: ObjectNode) {

    /**
     * Sets the field named by this string. A nested object is stored as its JSON text, which the
     * reader parses a second time.
     */
    infix fun String.to(value: Any?) {
        // Only null, String, Long, Float and Double keep a JSON type of their own. An Int or a
        // Boolean, like any other value, is written as its toString text.
        when (value) {
            null -> node.putNull(this)
            is String -> node.put(this, value)
            is Long -> node.put(this, value)
            is Float -> node.put(this, value)
            is Double -> node.put(this, value)
            else -> node.put(this, value.toString())
        }
    }
}
