package com.welbemex.beacon.dependencies

import kotlin.coroutines.Continuation

/**
 * A suspending function in the form the Java classes take it (a Function1 of the continuation,
 * which is how a `suspend () -> T` is compiled).
 */
@Suppress("UNCHECKED_CAST")
fun <T> suspendRef(block: suspend () -> T): Function1<Continuation<T>, Any?> =
    block as Function1<Continuation<T>, Any?>
