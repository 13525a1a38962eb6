/*
 * Runs on the collecting coroutine until it is cancelled, since a shared flow's collect never
 * returns. Each press is handled before the next is taken.
 */
package app.content.viewmodel

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import api.sequencer.MappedFunction
import api.sequencer.WebViewActions

/**
 * What the internal-browser bar's buttons do to the page above it: back and forward step the web
 * view's history (the web-view kinds of WebViewActions and MappedFunction), refresh loads the page
 * again, and open-external hands the page's address to the device's browser.
 */
suspend fun WebContentViewModel.runBrowserControlActions(webView: WebView) {
    binderState.actions.collect { action ->
        when (action) {
            InternalBrowserControlViewModel.Action.GO_BACK -> WebViewActions(2).invoke(webView)
            InternalBrowserControlViewModel.Action.GO_FORWARD -> MappedFunction(2).invoke(webView)
            // Refresh reloads through the content, not through the web view.
            InternalBrowserControlViewModel.Action.REFRESH -> content.loadPage()
            // Opens the display URL when it is set, else the request URL; nothing happens when
            // both are null.
            InternalBrowserControlViewModel.Action.OPEN_IN_EXTERNAL_BROWSER -> (requestUrl.displayUrl ?: requestUrl.url)?.let {
                webView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
        }
    }
}
