/*
 * Inflates the bottom navigation layout into the screen's container and passes it, with the given
 * model, to a view binder that the binder factory picks by the model's runtime class. A null model
 * empties the container instead. The binder runs inside a coroutineScope, so bind suspends until
 * every coroutine the binder starts there has finished.
 */
package app.content.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.content.viewbinding.ViewBinder
import app.content.viewbinding.inflateBinding
import app.bottomnav.BottomNavigationViewModel
import app.resources.LayoutResources
import app.databinding.BottomNavigationBinding
import app.databinding.ScreenBinding
import kotlinx.coroutines.coroutineScope

class BottomNavBindCoroutine(
    private val binding: ScreenBinding,
    private val binder: ContentPageViewModelBinder,
) {
    suspend fun bind(model: BottomNavigationViewModel?) {
        if (model != null) {
            val bottomNavBinding = binding.bottomNavContainer.inflateBinding(BottomNavInflater)!!
            coroutineScope {
                val modelClass = model.javaClass
                // The lookup uses the model's exact runtime class, so a subclass of a registered
                // type finds no entry and ends in the exception below.
                val factory = binder.binderFactory.binders[modelClass]
                    ?: throw Exception("Unhandled ViewModel type: $modelClass, actual ViewModel: $model")
                // Type erasure leaves this cast unchecked, so a factory that builds the wrong
                // binder type fails only when the binder uses its arguments.
                @Suppress("UNCHECKED_CAST")
                val viewBinder = factory() as ViewBinder<BottomNavigationBinding, BottomNavigationViewModel>
                viewBinder.bind(this, bottomNavBinding, model)
            }
        } else {
            // With no model there is no bottom navigation, and anything an earlier bind inflated
            // here is removed.
            binding.bottomNavContainer.removeAllViews()
        }
    }

    private object BottomNavInflater : (LayoutInflater, ViewGroup?, Boolean) -> BottomNavigationBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BottomNavigationBinding {
            // The root is inflated without being attached, so it is added to the parent below only
            // when the caller asks for that.
            val rootView = inflater.inflate(LayoutResources.bottom_navigation_view_model, parent, false)
            if (attachToParent) parent!!.addView(rootView)
            if (rootView == null) throw NullPointerException("rootView")
            with(rootView) {
                // The layout's root must itself be a BottomNavigationView, or this cast throws.
                return BottomNavigationBinding(
                    this as BottomNavigationView,
                )
            }
        }
    }
}
