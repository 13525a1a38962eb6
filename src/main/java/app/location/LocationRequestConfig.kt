/*
 * A value type: data class equality makes two requests with the same accuracy and distance compare
 * equal.
 */
package app.location

/**
 * Which provider a request needs (by accuracy) and the minimum distance in metres between updates.
 */
data class LocationRequestConfig(
    val accuracy: Accuracy,
    val minDistance: Float,
)

enum class Accuracy { High, Balanced, Low, Passive }
