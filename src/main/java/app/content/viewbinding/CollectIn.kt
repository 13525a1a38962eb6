package app.content.viewbinding

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Collects this LiveData's values in a new coroutine of [scope] (FlowBindings.collectIn). */
fun <T> LiveData<T>.collectIn(scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    FlowBindings.collectIn(this, scope, action)
