/*
 * Inflates the toolbar layout into the screen's toolbar container and binds it to the given model
 * through a view binder looked up by the model's runtime class. The binding runs inside a
 * coroutineScope, so bind suspends until the binder's coroutines finish. A null model clears the
 * container instead.
 */
package app.content.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.content.viewbinding.ViewBinder
import app.content.viewbinding.inflateBinding
import app.resources.IdResources
import app.resources.LayoutResources
import app.toolbar.ToolbarViewModel
import app.databinding.ScreenBinding
import app.databinding.ToolbarBinding
import kotlinx.coroutines.coroutineScope

class ToolbarBindCoroutine(
    private val binding: ScreenBinding,
    private val binder: ContentPageViewModelBinder,
) {
    suspend fun bind(model: ToolbarViewModel?) {
        if (model != null) {
            val toolbarBinding = binding.toolbarContainer.inflateBinding(ToolbarInflater)!!
            coroutineScope {
                val modelClass = model.javaClass
                // The runtime class must match a key exactly. An unregistered type throws with
                // both the class and the model in the message.
                val factory = binder.binderFactory.binders[modelClass]
                    ?: throw Exception("Unhandled ViewModel type: $modelClass, actual ViewModel: $model")
                @Suppress("UNCHECKED_CAST")
                val viewBinder = factory() as ViewBinder<ToolbarBinding, ToolbarViewModel>
                viewBinder.bind(this, toolbarBinding, model)
            }
        } else {
            // This removes the toolbar inflated by any earlier bind.
            binding.toolbarContainer.removeAllViews()
        }
    }

    private object ToolbarInflater : (LayoutInflater, ViewGroup?, Boolean) -> ToolbarBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ToolbarBinding {
            val rootView = inflater.inflate(LayoutResources.toolbar_view_model2, parent, false)
            if (attachToParent) parent!!.addView(rootView)
            // Unlike the other inflaters, finding the child views here is left to
            // ToolbarBinding.bind on the inflated root.
            return ToolbarBinding.bind(rootView)
        }
    }
}
