package app.web

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.content.model.SiteContent
import kotlinx.coroutines.flow.MutableSharedFlow

/** The web view client of a page: reports the URL the page is at and its load errors. */
open class ContentWebViewClient : WebViewClient() {
    private val contentLiveData = MutableLiveData<SiteContent>()

    /** Where the page is, after each page start. */
    val content: LiveData<SiteContent> get() = contentLiveData

    /** The main frame's load errors. */
    val errors = MutableSharedFlow<WebResourceError>(extraBufferCapacity = 4)

    /** The pages that finished loading, the latest kept. */
    val pages = MutableSharedFlow<LoadedPage>(replay = 1, extraBufferCapacity = 4)

    override fun onPageFinished(view: WebView, url: String?) {
        pages.tryEmit(LoadedPage(view, url))
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        contentLiveData.value = SiteContent(url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: android.webkit.WebResourceError) {
        if (request.isForMainFrame) errors.tryEmit(WebResourceError(error.errorCode, error.description?.toString()))
    }
}

/** A page's load error: the WebViewClient error code and its description. */
data class WebResourceError(val code: Int, val description: String?)

/** A page that finished loading in the web view [value]. */
data class LoadedPage(val value: WebView, val url: String?)
