/*
 * Forwards each stack state's entry list, casting every value to ContentStackState.
 */
package content.stack

import app.content.RequestResultBase
import kotlinx.coroutines.flow.FlowCollector

class StackEntriesFlow<T>(
  private val upstream: FlowCollector<List<RequestResultBase>>
) : FlowCollector<T> {
  override suspend fun emit(value: T) = upstream.emit((value as ContentStackState).entries)
}
