/*
 * Turns WebView callbacks into observable state and app navigation. Page starts replace the
 * LiveData value, and finished pages and main-frame errors go out on shared flows. URLs the route
 * parser accepts are taken from the WebView and passed to onRequest with a bridge back to the same
 * view. HTTP auth challenges open a dialog on whatever activity currentActivity returns at that
 * moment. WebView calls these callbacks on the UI thread, which is what lets the LiveData value be
 * set directly.
 */
package app.web

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.HttpAuthHandler
import androidx.appcompat.app.AppCompatActivity
import dialogs.HttpAuthDialog
import webauth.HttpAuth
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.content.ContentKind
import app.content.ContentRequest
import app.content.model.SiteContent
import app.page.PageRequest
import bridge.JavaScriptBridge
import renvitro.KurogoRouteParser
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The web view client of a page: reports the URL the page is at and its load errors, and hands
 * each link the page follows to [onRequest] as a content request (the app's handler chain), with
 * the way back to the page for its JavaScript bridge calls.
 */
open class ContentWebViewClient(
    private val onRequest: (ContentRequest) -> Unit = {},
    /** The screen the page is on, which shows the basic-auth dialog. */
    private val currentActivity: () -> AppCompatActivity? = { null },
) : WebViewClient() {
    // Kept private and mutable; readers get it through content as a read-only LiveData.
    private val contentLiveData = MutableLiveData<SiteContent>()

    /** Where the page is, after each page start. */
    val content: LiveData<SiteContent> get() = contentLiveData

    /** The main frame's load errors. */
    val errors = MutableSharedFlow<WebResourceError>(extraBufferCapacity = 4)

    /** The pages that finished loading, the latest kept. */
    val pages = MutableSharedFlow<LoadedPage>(replay = 1, extraBufferCapacity = 4)

    override fun onPageFinished(view: WebView, url: String?) {
        // With replay 1, a collector that starts late still gets the last finished page. tryEmit
        // never suspends, and it gives up the value when slow collectors have filled the extra
        // slots.
        pages.tryEmit(LoadedPage(view, url))
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        contentLiveData.value = SiteContent(url)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        // A URL the parser gives no route for returns false, so the WebView loads it itself. The
        // request overload's default implementation calls this one, so both paths end here.
        val route = KurogoRouteParser.parse(url) ?: return false
        // The bridge targets this same view, so bridge answers go back to the page that followed
        // the link.
        onRequest(ContentRequest(route, PageRequest(url!!), ContentKind.Root).also { it.bridgeInfo = JavaScriptBridge.forWebView(view) })
        return true
    }

    /** A page part that asks for HTTP authentication: the basic-auth dialog asks the user and answers [handler]. */
    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String?, realm: String?) {
        // With no activity the default handling runs, which cancels the authentication.
        val activity = currentActivity() ?: return super.onReceivedHttpAuthRequest(view, handler, host, realm)
        HttpAuthDialog().apply {
            arguments = Bundle().apply { putString("host", host); putString("realm", realm) }
            authCallback = HttpAuth.forHandler(handler)
        }.show(activity.supportFragmentManager, "http_auth_dialog")
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: android.webkit.WebResourceError) {
        // Subresource failures such as images or scripts are dropped. errors has no replay, so an
        // error that arrives while nothing collects is lost.
        if (request.isForMainFrame) errors.tryEmit(WebResourceError(error.errorCode, error.description?.toString()))
    }
}

/** A page's load error: the WebViewClient error code and its description. */
data class WebResourceError(val code: Int, val description: String?)

/** A page that finished loading in the web view [value]. */
data class LoadedPage(val value: WebView, val url: String?)
