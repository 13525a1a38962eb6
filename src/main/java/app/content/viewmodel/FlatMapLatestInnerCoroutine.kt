/*
 * Relays the toolbar view model's expanded state into a collector, suspending while that flow
 * keeps emitting.
 */
package app.content.viewmodel

import app.toolbar.ToolbarViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlatMapLatestInnerCoroutine {
  suspend fun execute(
    collector: FlowCollector<Any?>,
    upstream: ToolbarViewModel
  ) {
    collector.emitAll(upstream.expandedState)
  }
}
