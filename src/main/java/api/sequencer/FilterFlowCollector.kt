/*
 * Forwards only ErrorItem and ResponseItem values to the delegate, silently dropping other
 * SequencerItem values.
 */
package api.sequencer

import kotlinx.coroutines.flow.FlowCollector

class FilterFlowCollector<T>(private val delegate: FlowCollector<T>): FlowCollector<T> {
	override suspend fun emit(value: T) {
		when (value as SequencerItem) {
			is ErrorItem, is ResponseItem -> delegate.emit(value)
			else -> {}
		}
	}
}
