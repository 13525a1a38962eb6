/*
 * Runs scripts in a WebView for the latest WebView event. Each event cancels the previous
 * collection job and collects the non-null coordinates from the view model's scroll flow. Each
 * coordinate string is evaluated as JavaScript once the event's URL flow reports this binding's
 * WebView.
 */
package app.content.viewmodel

import app.content.viewbinding.launchCollect
import app.databinding.WebViewBinding
import app.web.WebViewEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

class WebViewBindingCoroutine(
  private val viewModel: WebViewViewModel,
  private val scope: CoroutineScope,
  private val binding: WebViewBinding,
  continuation: kotlin.coroutines.Continuation<*>?
) : suspend (WebViewEvent) -> Unit {
  override suspend fun invoke(event: WebViewEvent) = combine(event)

  private var collectJob: Job? = null

  suspend fun combine(event: WebViewEvent) {
    // Cancelling first stops the collection that was started for the previous event.
    collectJob?.cancel()
    collectJob = scope.launch {
      launchCollect(
          viewModel
            .scrollFlow
            .mapNotNull { it.coordinates },
          this
      ) { javascriptEval ->
        JavascriptEvalCoroutine(event, binding).combine(javascriptEval)
      }
    }
  }

  class JavascriptEvalCoroutine(
    private val state: WebViewEvent,
    private val binding: WebViewBinding
  ) {
    suspend fun combine(javascriptEval: String) {
      // Wait until the event reports this binding's WebView before running the script.
      state
          .urlFlow
          .filter { it.value == binding.webView }
          .first()

      // The result callback is null, so the script's return value is discarded.
      binding
          .webView
          .evaluateJavascript(javascriptEval, null)
    }
  }
}
