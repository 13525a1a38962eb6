package app.bottomnav

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

internal suspend fun ContentTabCombineCoroutine(
    collector: FlowCollector<List<BadgeConfiguration>>,
    results: Array<BadgeConfiguration>
) {
    // Emits one snapshot list with the array's current entries in index order.
    collector.emit(results.toList())
}

/** Combines the badge flows into one list of their latest values, in flow order. */
fun combineBadges(flows: Array<Flow<BadgeConfiguration>>): Flow<List<BadgeConfiguration>> =
    combineTransform(*flows) { results -> ContentTabCombineCoroutine(this, results) }
