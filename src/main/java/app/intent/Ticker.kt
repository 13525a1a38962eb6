/*
 * A suspend block for building a flow that ticks forever; cancelling the collecting coroutine ends
 * it.
 */
package app.intent

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import java.time.Duration

/**
 * Flow body that emits Unit after [initialDelay] and then once every [period], until cancelled.
 */
class Ticker(
    val initialDelay: Duration,
    val period: Duration,
) : suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        delay(initialDelay.toMillis())
        while (true) {
            collector.emit(Unit)
            // The wait starts after emit returns. A collector that takes 2 seconds on a 60-second
            // period spaces the ticks 62 seconds apart.
            delay(period.toMillis())
        }
    }
}
