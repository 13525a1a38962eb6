/*
 * Holds helpers for the coroutine and content code: a flow collection with an optional timeout
 * pass, integer binomial coefficients, and a composition count built on them. It also has a resume
 * routine that reaches kotlinx.coroutines internals, which the file-level suppression lets this
 * file reference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation

// When a timeout is given, a first pass runs under it and block() is called if it timed out;
// the flow is collected afterwards unless that first pass completed.
suspend fun <T> runWithOptionalTimeout(
    flow: Flow<T>,
    timeout: Long?,
    action: suspend (T) -> Unit,
    block: suspend () -> Unit
) {
    if (timeout != null) {
        val result = withTimeoutOrNull(timeout) { flow.collect { action(it) } }
        if (result == null) block() else return
    }
    // Runs when no timeout was given or when the first pass timed out.
    flow.collect { action(it) }
}

/**
 * Multiplies from n down to max(k, n-k)+1 while dividing by 1, 2, and so on up to min(k, n-k), so
 * each intermediate value is itself a binomial coefficient and every division is exact; for
 * example, binomial(5, 2) goes 5, then 20/2 = 10.
 */
fun binomial(n : Int, k : Int): Int {
    var numerator = n - k
    var divisor = k
    if (numerator > divisor) {
        numerator = k
        divisor = n - k
    }
    var result = 1
    var divThis = 1
    for (i in n downTo divisor + 1) {
        result *= i
        if (divThis <= numerator) {
            result /= divThis
            divThis += 1
        }
    }
    while (divThis <= numerator) {
        result /= divThis
        divThis += 1
    }
    return result
}

fun countCompositions(tab: IntArray, rest: Int, adjacent: Boolean): Int {
    var n = 0
    for (i in tab)
        n += i
    val kLen = tab.size
    var unitPatterns = 0
    var combinations = 0
    // The last entry of tab is never iterated, so an empty or one-element tab returns 0. For each
    // earlier position, each value from 1 up to tab[k]-1 adds a binomial count, and then n drops
    // by that entry, or by 1 when the entry is below 1.
    for (k in 0..kLen - 2) {
        val partial = 1 shl k
        unitPatterns = unitPatterns or partial
        var unitCount = 1
        while (unitCount < tab[k]) {
            var compositionCount = binomial(n - unitCount - 1, kLen - k - 2)
            // Bit k of unitPatterns is set before the loop and cleared after its first pass, so
            // this correction applies only from the second pass on, and never once an earlier
            // entry below 2 has left its bit set.
            if (adjacent && unitPatterns == 0 && n - unitCount - (kLen - k - 1) >= kLen - k - 1) {
                compositionCount -= binomial(n - unitCount - (kLen - k), kLen - k - 2)
            }
            if (kLen - k - 1 > 1) {
                var c = 0
                for (cellsWithUnits in n - unitCount - (kLen - k - 2) downTo rest + 1) {
                    c += binomial(n - unitCount - cellsWithUnits - 1, kLen - k - 3)
                }
                compositionCount = compositionCount - (kLen - 1 - k) * c
            } else if (n - unitCount > rest) {
                compositionCount -= 1
            }
            combinations += compositionCount
            unitCount++
            unitPatterns = unitPatterns and partial.inv()
        }
        n -= unitCount
    }
    return combinations
}

internal fun <T> resumeDispatched(
    task: CancellableContinuationImpl<T>,
    continuation: Continuation<T>,
    intercepted: Boolean
) {
    val state = task.state
    val exception = task.getExceptionalResult(state)
    val tmpResult: Result<T> = if (exception != null) {
        Result.failure(exception)
    } else {
        Result.success(task.getSuccessfulResult<T>(state))
    }
    // The intercepted path resumes the dispatcher's inner continuation directly on this thread. It
    // installs that continuation's thread context elements first and restores them in finally
    // unless the undispatched completion's clearThreadContext returns false.
    if (intercepted) {
        val continuation = continuation as DispatchedContinuation<T>
        val uCont = continuation.continuation
        val countOrElement = continuation.countOrElement
        val uContext = uCont.context
        val oldValue = updateThreadContext(uContext, countOrElement)
        val undispatched = if (oldValue !== NO_THREAD_ELEMENTS) uCont.updateUndispatchedCompletion(uContext, oldValue) else null
        try {
            return uCont.resumeWith(tmpResult)
        } finally {
            if (undispatched == null || undispatched.clearThreadContext()) restoreThreadContext(uContext, oldValue)
        }
    } else {
        return continuation.resumeWith(tmpResult)
    }
}
