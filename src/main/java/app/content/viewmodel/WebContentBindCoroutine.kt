/*
 * A suspend function object run for the web page's binder. On invoke it finds the bar binder in
 * the binder's dependencies by the state's runtime class. It then binds the bar binding in the
 * constructor's scope, not the scope invoke receives.
 */
package app.content.viewmodel

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.content.viewbinding.ViewBinder
import app.databinding.InternalBrowserControlViewModelBinding
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Binds the web page's internal-browser bar state into the bar, with the binder registered for it. */
class WebContentBindCoroutine(
    private val binder: WebViewViewModelBinder,
    private val viewModel: WebContentViewModel,
    private val scope: CoroutineScope,
    private val binding: InternalBrowserControlViewModelBinding,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(ignored: CoroutineScope) {
        val state = viewModel.binderState
        // Throws when no binder is registered, naming both the class and the instance.
        val viewBinderFactory = binder.dependencies.value.viewBinders[state.javaClass]
            ?: throw Exception("Unhandled ViewModel type: ${state.javaClass}, actual ViewModel: $state")
        @Suppress("UNCHECKED_CAST")
        (viewBinderFactory() as ViewBinder<ViewBinding, ViewModel>).bind(scope, binding, state)
    }
}
