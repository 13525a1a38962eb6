/*
 * Forwards the lifecycle events of an optional view model into the given collector.
 */
package app.content.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.eventFlow
import app.bottomnav.BottomNavigationViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class FlatMapLatestCoroutine {
  suspend fun execute(
    collector: FlowCollector<Lifecycle.Event>,
    upstream: BottomNavigationViewModel?
  ) {
    // A null view model or lifecycle falls back to an empty flow, so nothing is emitted.
    collector.emitAll(upstream?.lifecycle?.eventFlow ?: emptyFlow())
  }
}
