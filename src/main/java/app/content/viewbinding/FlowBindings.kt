/*
 * Gathers the collection helpers that binders use. Every collect-style helper launches one
 * coroutine in the given scope and returns its Job, so cancelling either one stops the collection.
 * The many names lead to just two forms: sequential collectIn and cancelling collectLatestFlow.
 * LiveData is turned into a flow with asFlow, clicks adapts a view's click listener into a flow,
 * and the inflate helpers attach a binding's layout to a parent.
 */
package app.content.viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The helpers binders use to tie flows, LiveData and clicks to views: each collection runs in the
 * binder's scope and stops with it. The "latest" forms cancel the action still running for an
 * older value.
 */
object FlowBindings {
    /**
     * collect runs action for one value at a time, so a slow action holds back the next value.
     */
    @JvmStatic
    fun <T> collectIn(flow: Flow<T>, scope: CoroutineScope, action: suspend (T) -> Unit): Job =
        scope.launch { flow.collect { action(it) } }

    /**
     * asFlow emits the LiveData's current value first, if it has one, and then each later change.
     */
    @JvmStatic
    fun <T> collectIn(liveData: LiveData<T>, scope: CoroutineScope, action: suspend (T) -> Unit): Job =
        collectIn(liveData.asFlow(), scope, action)

    @JvmStatic
    fun <T> collectFlow(flow: Flow<T>, scope: CoroutineScope, action: suspend (T) -> Unit): Job =
        collectIn(flow, scope, action)

    @JvmStatic
    fun <T> collectOn(flow: Flow<T>, scope: CoroutineScope, action: suspend (T) -> Unit): Job =
        collectIn(flow, scope, action)

    /**
     * Unlike the other aliases, this one uses the latest form: a new value cancels the action
     * still running for the previous one.
     */
    @JvmStatic
    fun <T> collectStateFlow(flow: Flow<T>, scope: CoroutineScope, action: suspend (T) -> Unit): Job =
        collectLatestFlow(flow, scope, action)

    @JvmStatic
    fun <T> collectValue(flow: Flow<T>, scope: CoroutineScope, action: suspend (T) -> Unit): Job =
        collectIn(flow, scope, action)

    @JvmStatic
    fun <T> collectClicks(flow: Flow<T>, scope: CoroutineScope, action: suspend (T) -> Unit): Job =
        collectIn(flow, scope, action)

    @JvmStatic
    fun <T> observe(flow: Flow<T>, scope: CoroutineScope, action: suspend (T) -> Unit): Job =
        collectIn(flow, scope, action)

    @JvmStatic
    fun <T> observe(liveData: LiveData<T>, scope: CoroutineScope, action: suspend (T) -> Unit): Job =
        collectIn(liveData.asFlow(), scope, action)

    @JvmStatic
    fun <T> observeAsync(flow: Flow<T>, scope: CoroutineScope, action: suspend (T) -> Unit): Job =
        collectIn(flow, scope, action)

    @JvmStatic
    fun <T> observeLiveData(liveData: LiveData<T>, scope: CoroutineScope, action: suspend (T) -> Unit): Job =
        collectIn(liveData.asFlow(), scope, action)

    @JvmStatic
    fun <T> observeMediator(liveData: LiveData<T>, scope: CoroutineScope, action: suspend (T) -> Unit): Job =
        collectIn(liveData.asFlow(), scope, action)

    /**
     * For example, if 1 and then 2 arrive while action(1) is suspended, action(1) is cancelled and
     * only action(2) runs to the end.
     */
    @JvmStatic
    fun <T> collectLatestFlow(flow: Flow<T>, scope: CoroutineScope, action: suspend (T) -> Unit): Job =
        scope.launch { flow.collectLatest { action(it) } }

    @JvmStatic
    fun <T> collectLatestIn(flow: Flow<T>, scope: CoroutineScope, action: suspend (T) -> Unit): Job =
        collectLatestFlow(flow, scope, action)

    @JvmStatic
    fun <T> observeLatest(flow: Flow<T>, scope: CoroutineScope, action: suspend (T) -> Unit): Job =
        collectLatestFlow(flow, scope, action)

    /** The view's clicks, one Unit each, while collected. */
    @JvmStatic
    fun clicks(view: View): Flow<Unit> = callbackFlow {
        // A view holds only one click listener, so a second collection replaces the first's
        // listener; trySend never suspends and drops a click it cannot deliver.
        view.setOnClickListener { trySend(Unit) }
        // When collection stops the listener is cleared, so the view keeps no reference to the
        // closed channel.
        awaitClose { view.setOnClickListener(null) }
    }

    /** Inflates a layout as the only content of [container]. */
    @JvmStatic
    fun <B> inflate(container: ViewGroup, factory: (LayoutInflater, ViewGroup, Boolean) -> B): B {
        // Clearing first makes the new layout the container's only child; attachToParent true then
        // adds it to the container.
        container.removeAllViews()
        return factory(LayoutInflater.from(container.context), container, true)
    }

    /** Inflates a layout into [parent], attached to it. */
    @JvmStatic
    fun <B> inflateInto(parent: ViewGroup, factory: (LayoutInflater, ViewGroup, Boolean) -> B): B =
        factory(LayoutInflater.from(parent.context), parent, true)
}
