/*
 * Emits the badge configuration array to the collector as a single list.
 */
package app.bottomnav

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ContentTabCombineCoroutine(
    collector: FlowCollector<List<BadgeConfiguration>>,
    results: Array<BadgeConfiguration>
) {
    collector.emit(results.toList())
}
