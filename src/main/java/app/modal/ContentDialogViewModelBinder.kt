/*
 * Reuses the full-screen page binding inside a dialog rather than binding the dialog's own views.
 */
package app.modal

import android.view.LayoutInflater
import app.content.viewbinding.ViewBinder
import app.content.viewmodel.ContentPageViewModelBinder
import app.content.viewmodel.WebViewState
import app.databinding.ContentDialogBinding
import app.databinding.ScreenBinding
import kotlinx.coroutines.CoroutineScope

/**
 * Binds a content dialog: the dialog's layout holds the screen's layout (toolbar slot above the
 * content slot), bound by the screen's own binder to the dialog's WebViewState (its urlFlow holds
 * the dialog's ToolbarViewModel, its titleFlow the ContentStackViewModel of the shown page).
 */
class ContentDialogViewModelBinder : ViewBinder<ContentDialogBinding, WebViewState> {
    override fun bind(coroutineScope: CoroutineScope, binding: ContentDialogBinding, viewModel: WebViewState) {
        // Inflated with attachToParent true, so the screen layout is added to the dialog's root at
        // once; every bind call adds another copy.
        val screen = ScreenBinding.inflate(LayoutInflater.from(binding.root.context), binding.root, true)
        // The cast is unchecked, so a type mismatch would surface only inside bind, not at this
        // line.
        @Suppress("UNCHECKED_CAST")
        (ContentPageViewModelBinder() as ViewBinder<ScreenBinding, WebViewState>).bind(coroutineScope, screen, viewModel)
    }
}
