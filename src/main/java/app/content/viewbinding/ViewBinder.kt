/*
 * Implementations launch their collectors in the given scope, and KoinComponent lets them call
 * get() for dependencies.
 */
package app.content.viewbinding

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent

/** Binds a view model to its inflated layout for as long as the scope lives. */
interface ViewBinder<B : ViewBinding, VM : ViewModel> : KoinComponent {
    fun bind(coroutineScope: CoroutineScope, binding: B, viewModel: VM)
}
