/*
 * Observes the content stack's live data as a flow and, for each view model it emits, inflates a
 * layout into the container and passes it to the view binder registered for that view model's
 * class. The layout comes from the registered inflater when there is one. Otherwise a
 * WebContentViewModel gets the web-content layout, and any other type throws. Binding runs in a
 * nested coroutineScope, so it does not return until its child jobs finish.
 */
package app.content.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.viewbinding.ViewBinding
import app.content.viewbinding.FlowBindings
import app.content.viewbinding.ViewBinder
import app.databinding.ContentViewModelBinding
import app.databinding.WebContentViewModelBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * The class is itself a suspend function of a CoroutineScope, so it can be passed wherever such a
 * block is expected, and invoke just forwards to bind.
 */
class ContentViewModelBinderBind(private val stack: ContentStackViewModel, private val binder: ContentStackViewModelBinder, private val binding: ContentViewModelBinding) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = bind(scope)

    suspend fun bind(scope: CoroutineScope) {
        // Each emission is bound inside a nested coroutineScope, so the observer waits for that
        // binding's child jobs until the stack shows the next one.
        FlowBindings.observeLatest(stack.stackLiveData.asFlow(), scope) { stackViewModel ->
            val viewModel = stackViewModel
            // Registered layout inflater for this view model type, if any
            val fragmentFactory = binder.stateLazy.value.inflaters[viewModel.javaClass]?.invoke() as ((LayoutInflater, ViewGroup, Boolean) -> ViewBinding)?
            if (fragmentFactory != null) {
                val layoutBinding = FlowBindings.inflate(binding.container, fragmentFactory)
                // The lookup uses the exact runtime class, so a subclass without its own entry
                // throws here even if its parent class is registered.
                val viewBinderFactory = binder.navigatorLazy.value.viewBinders[viewModel.javaClass]
                    ?: throw Exception("Unhandled ViewModel type: ${viewModel.javaClass}, actual ViewModel: ${viewModel}")
                // Because of erasure this cast checks only that the factory returned a ViewBinder,
                // not its binding or view model types.
                val viewBinder = viewBinderFactory() as ViewBinder<ViewBinding, ViewModel>
                coroutineScope {
                    viewBinder.bind(this, layoutBinding, viewModel)
                }
            } else if (viewModel is WebContentViewModel) {
                val layoutBinding = FlowBindings.inflate(binding.container, WebContentViewModelBinding::inflate)
                val viewBinderFactory = binder.navigatorLazy.value.viewBinders[viewModel.javaClass]
                    ?: throw Exception("Unhandled ViewModel type: ${viewModel.javaClass}, actual ViewModel: ${viewModel}")
                val viewBinder = viewBinderFactory() as ViewBinder<ViewBinding, ViewModel>
                coroutineScope {
                    viewBinder.bind(this, layoutBinding, viewModel)
                }
            } else {
                // Reached when the type has no registered inflater and is not web content. The
                // exception escapes the observer block.
                throw UnsupportedOperationException()
            }
        }
    }
}
