/*
 * For each content value this clears moduleContent and inflates the layout that BinderFactory maps
 * to the value's runtime class straight into it. It then tells ContentLayoutHelper the layout is
 * ready, and only after that binds. The binder runs in a child scope that awaitCancellation holds
 * open, so its collectors last until this block is cancelled for the next value.
 */
package app.content.viewbinding

import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import databinding.ActivityModuleBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.awaitCancellation
import module.ContentLayoutHelper
import org.koin.core.component.get
import state.RootStateViewModel

/**
 * Binds the main screen: the root view model's content view model is inflated into the screen with
 * the layout and binder registered for its class, replacing the one before it.
 */
class RootStateViewModelBinder : ViewBinder<ActivityModuleBinding, RootStateViewModel> {
    override fun bind(coroutineScope: CoroutineScope, binding: ActivityModuleBinding, viewModel: RootStateViewModel) {
        val factory: BinderFactory = get()
        FlowBindings.collectLatestFlow(viewModel.content, coroutineScope) { content ->
            binding.moduleContent.removeAllViews()
            // Null content leaves the frame empty after the clear.
            if (content != null) {
                val inflater = factory.inflaters[content.javaClass]?.invoke()
                    ?: throw IllegalStateException("No layout for ${content.javaClass}")
                val contentBinding = inflater(LayoutInflater.from(binding.root.context), binding.moduleContent, true)
                // The !! throws NullPointerException when a class has a layout but no binder.
                @Suppress("UNCHECKED_CAST")
                val binder = factory.viewBinders[content.javaClass]!!() as ViewBinder<ViewBinding, ViewModel>
                get<ContentLayoutHelper>().onContentLayoutReady()
                coroutineScope {
                    binder.bind(this, contentBinding, content)
                    // Keeps the block suspended even if bind launches nothing.
                    awaitCancellation()
                }
            }
        }
    }
}
