/*
 * Inflates a layout into the screen container that matches the view model's concrete type, then
 * binds the two. The nested class finds a binder factory registered for the view model's exact
 * class and runs the binder in a child scope.
 */
package app.content.viewmodel

import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.content.viewbinding.ViewBinder
import app.content.viewbinding.inflateBinding
import app.databinding.ContentViewModelBinding
import app.databinding.ScreenBinding
import app.databinding.SplashViewModelBinding
import app.databinding.TabbedContentViewModelBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ScreenBindingCoroutine(
  private val binding: ScreenBinding,
  private val provider: ContentPageViewModelBinder
) {
  suspend fun combine(it: ViewModel?) {
    if (it == null) {
      return
    }
    // Unrecognised view model types yield null and are skipped without inflating anything.
    val viewBinding =
        when (it) {
          is SplashViewModel -> inflateBinding(binding.container, SplashViewModelBinding::inflate)
          is TabbedContentViewModel -> inflateBinding(binding.container, TabbedContentViewModelBinding::inflate)
          is ContentStackViewModel -> inflateBinding(binding.container, ContentViewModelBinding::inflate)
          else -> null
        }

    if (viewBinding != null) {
      // coroutineScope suspends until every coroutine the binder launches in this scope finishes,
      // so combine returns only after the bindings end.
      coroutineScope { ViewModelBindingCoroutine(provider, it, viewBinding).combine(this) }
    }
  }

  internal class ViewModelBindingCoroutine(
    private val provider: ContentPageViewModelBinder,
    private val viewModel: ViewModel,
    private val viewBinding: ViewBinding
  ) {
    suspend fun combine(scope: CoroutineScope) {
      // The lookup uses the exact runtime class, so a subclass without its own registration
      // throws.
      val factory =
          provider
              .binderFactory
              .instanceRegistry[viewModel::class.java]
              ?: throw Exception(
                  "Unhandled ViewModel type: ${viewModel::class.java}, actual ViewModel: $viewModel"
              )
      val viewBinder = factory() as ViewBinder<ViewBinding, ViewModel>

      viewBinder.bind(scope, viewBinding, viewModel)

      // Requests that insets be dispatched again so the newly inflated root receives them.
      ViewCompat.requestApplyInsets(viewBinding.root)
    }
  }
}
