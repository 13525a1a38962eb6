package app.content.viewbinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects [flow] in a new coroutine of [scope]. */
fun <T> launchCollect(flow: Flow<T>, scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    scope.launch { flow.collect { action(it) } }
