/*
 * Producer body for a callback flow. It reports each vertical scroll offset as a WebViewLoadState
 * and keeps the listener only while the channel is open.
 */
package app.binder

import android.webkit.WebView
import app.webview.WebViewLoadState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation

/** Sends the web view's scroll position on each scroll, while collected. */
class WebViewScrollFlow(private val webView: WebView, continuation: Continuation<*>?) : suspend (ProducerScope<WebViewLoadState>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<WebViewLoadState>) {
        webView.setOnScrollChangeListener { _, _, scrollY, _, _ -> scope.trySend(WebViewLoadState(scrollY)) }
        // awaitClose suspends until collection stops, then removes the listener so the web view no
        // longer sends into the closed scope.
        scope.awaitClose { webView.setOnScrollChangeListener(null) }
    }
}
