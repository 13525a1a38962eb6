/*
 * Adapts a collector of integers to take navigation stacks, forwarding only each stack's item
 * count.
 */
package app.content

import kotlinx.coroutines.flow.FlowCollector

class StackSizeMapper(
    private val upstream: FlowCollector<Int>,
) : FlowCollector<NavigationStack> {
    override suspend fun emit(value: NavigationStack) {
        upstream.emit(value.items.size)
    }
}
