/*
 * Sends the producer the size values of the pipeline bound to each navigation stack. Because
 * collect suspends, the next stack is handled only after the previous size flow completes, and
 * stacks that resolve to nothing send no size.
 */
package app.content

import app.navigation.StackRouteResolver
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collect

class CurrentStackSizeCoroutine(
    private val initializer: ContentInitializer,
) {
    suspend fun ProducerScope<Int>.combine() {
        initializer.tabPresenter.stackFlow.collect { stack ->
            val binding = StackRouteResolver.resolve(stack)
            val stackSizeFlow = binding?.pipeline?.sizeFlow
            stackSizeFlow?.collect { size ->
                send(size)
            }
        }
    }
}
