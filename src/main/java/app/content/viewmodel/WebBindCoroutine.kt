/*
 * Binds a web page's content view model to its web view layout through the view binder registered
 * for the content's class. When the page uses the native browser, it also launches the
 * browser-control actions on the same web view. Both the binding and the launched job use the
 * scope given to the constructor.
 */
package app.content.viewmodel

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.content.viewbinding.ViewBinder
import app.databinding.WebViewViewModelBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class WebBindCoroutine(
    private val binder: WebContentViewModelBinder,
    private val viewModel: WebContentViewModel,
    private val scope: CoroutineScope,
    private val binding: WebViewViewModelBinding,
    continuation: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored. bind works only with the constructor's scope.
     */
    override suspend fun invoke(ignored: CoroutineScope) = bind()

    suspend fun bind() {
        // Jobs started in the outer scope are not children of this scope, so this block does not
        // wait for them to finish.
        coroutineScope {
            val content = viewModel.content
            // The key is the class of the inner content, not WebContentViewModel, so the binder
            // must be registered for the web view's view model type.
            val viewBinderFactory = binder.dependencies.value.viewBinders[content.javaClass]
                ?: throw Exception("Unhandled ViewModel type: ${content.javaClass}, actual ViewModel: ${content}")
            val viewBinder = viewBinderFactory() as ViewBinder<ViewBinding, ViewModel>
            // Binds with the outer scope, not the one opened here
            viewBinder.bind(scope, binding, content)
            // the internal-browser bar's buttons act on this page's web view
            if (viewModel.nativeBrowser) scope.launch { viewModel.runBrowserControlActions(binding.webView) }
        }
    }
}
