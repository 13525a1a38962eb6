/*
 * Maps view-model classes to binder factories and layouts. create looks up the view model's exact
 * runtime class, so a subclass needs its own entry; binders and instanceRegistry are both the same
 * map as viewBinders.
 */
package app.content.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/** The registry of view binders, by the class of the view model they bind. */
open class BinderFactory(
    val viewBinders: Map<Class<*>, () -> ViewBinder<*, *>>,
    /** The layout each view model class is shown in. */
    val inflaters: Map<Class<*>, () -> (LayoutInflater, ViewGroup, Boolean) -> ViewBinding> = emptyMap(),
) {
    val binders: Map<Class<*>, () -> ViewBinder<*, *>> get() = viewBinders

    val instanceRegistry: Map<Class<*>, () -> ViewBinder<*, *>> get() = viewBinders

    /** A new binder for [viewModel]'s class. */
    @Suppress("UNCHECKED_CAST")
    fun <B : ViewBinding, VM : ViewModel> create(viewModel: VM): ViewBinder<B, VM> {
        // A class with no entry throws IllegalStateException; the lookup never falls back to a
        // superclass.
        val factory = viewBinders[viewModel.javaClass]
            ?: throw IllegalStateException("No view binder for ${viewModel.javaClass}")
        // Each call invokes the factory, so every bound view model gets its own binder.
        return factory() as ViewBinder<B, VM>
    }
}
