package app.content.viewmodel

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.content.viewbinding.FlowBindings
import app.content.viewbinding.ViewBinder
import app.databinding.ContentViewModelBinding
import app.databinding.TabbedContentViewModelBinding
import kotlinx.coroutines.coroutineScope

class TabbedContentBindCoroutine(private val binding: TabbedContentViewModelBinding, private val binder: TabbedContentViewModelBinder) : suspend (ViewModel?) -> Unit {

    override suspend fun invoke(viewModel: ViewModel?) = bind(viewModel)

    suspend fun bind(viewModel: ViewModel?) {
        // The container is cleared first in every branch, including null, so the previous tab's
        // views never stay beside the new layout.
        binding.container.removeAllViews()

        return when (viewModel) {
            null -> {
                // nothing
            }

            is ContentStackViewModel -> {
                val layoutBinding = FlowBindings.inflate(binding.container, ContentViewModelBinding::inflate)
                coroutineScope {
                    // The lookup uses the exact runtime class, and it throws if no binder is
                    // registered for this ContentStackViewModel class.
                    val viewBinderFactory = binder.koinDelegate.value.viewBinders[viewModel.javaClass]
                        ?: throw Exception("Unhandled ViewModel type: ${viewModel.javaClass}, actual ViewModel: $viewModel")
                    val viewBinder = viewBinderFactory() as ViewBinder<ViewBinding, ViewModel>
                    viewBinder.bind(this, layoutBinding, viewModel)
                }
            }

            else -> TODO("In TabbedContentViewModelBinder: unhandled ViewModel type: $viewModel")
        }
    }
}
