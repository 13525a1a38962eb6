/*
 * Builds each downloaded page's view models from flows and helpers shared across the screen.
 * createWebPage wraps the content in a WebViewViewModel, attaches a ContentWebViewClient that
 * sends followed links to linkRequests, and adds a chrome client that sends titles to the toolbar
 * and full-screen views into the screen's container. It then derives the browser bar's back and
 * forward state from the client's page history. The returned WebContentViewModel bundles the page,
 * its browser bar and its route.
 */
package app.content

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.content.viewmodel.InternalBrowserControlViewModel
import app.content.viewmodel.ViewModelCallback
import app.content.viewmodel.WebContentViewModel
import app.content.viewmodel.WebViewViewModel
import app.download.DownloadManagerFacade
import app.page.PageRefreshOptions
import app.page.UpdatedContentMessageRequest
import app.pipeline.ContentRequestPipelineBinding
import app.resources.ResourceProvider
import app.theme.ColorValue
import app.ui.snackbar.SnackbarHelper
import app.web.ContentWebViewClient
import app.web.WebContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import renvitro.KurogoRoute
import theme.BrowserControlColors

/** Makes the web page of downloaded content: its web view model, site and browser-bar state. */
class WebContentViewModelCreator(
    private val resourceProvider: ResourceProvider,
    private val transientMessageHelper: SnackbarHelper,
    private val downloadManager: DownloadManagerFacade,
    /** The page's background colour (the site's body colour). */
    private val siteTheme: Flow<ColorValue?> = emptyFlow(),
    private val cachedPageUpdates: Flow<PageRefreshOptions> = emptyFlow(),
    private val updatedContentMessageRequests: Flow<UpdatedContentMessageRequest> = emptyFlow(),
    private val browserControlColors: Flow<BrowserControlColors> = emptyFlow(),
    /** Where the links a page follows go: the screen's content requests. */
    private val linkRequests: (ContentRequest) -> Unit = {},
    /** The page's chrome client (app.web.KurogoContentWebChromeClient) asks these for its dialogs and pickers. */
    private val activityLifecycleMonitor: app.activity.ActivityLifecycleMonitor,
    private val activityResults: Flow<app.activity.ActivityResultData> = emptyFlow(),
) {
    // Each call makes a new page, client, chrome client and browser bar; only the constructor's
    // flows and helpers are shared between pages.
    fun createWebPage(
        scope: CoroutineScope,
        content: WebContent,
        pipeline: ContentRequestPipelineBinding,
        renviTro: KurogoRoute,
        isActivePipeline: (ContentRequestPipelineBinding) -> Boolean,
        updateToolbar: suspend (String) -> Unit,
        fullScreenContainerProvider: () -> ViewGroup?,
    ): WebContentViewModel {
        // ViewModelCallback ties the page to the pipeline binding that loaded it.
        val page = WebViewViewModel(
            scope, content, siteTheme, cachedPageUpdates, updatedContentMessageRequests, resourceProvider,
            transientMessageHelper, ViewModelCallback(null, pipeline), downloadManager, { null },
        )
        // The client reads the monitor's current activity only when it asks for one, not when it
        // is built.
        val client = ContentWebViewClient(linkRequests) { activityLifecycleMonitor.currentActivity.value }
        // Setting a LiveData value directly requires the main thread, so createWebPage must be
        // called on it.
        page.siteLiveData.value = client
        // full-screen video goes into the screen's full-screen container
        val fullScreen: (android.view.View?) -> Unit = { view ->
            fullScreenContainerProvider()?.apply { removeAllViews(); view?.let(::addView); visibility = if (view != null) android.view.View.VISIBLE else android.view.View.GONE }
        }
        // the page's title goes to the toolbar
        page.chromeClientLiveData.value = object : app.web.KurogoContentWebChromeClient(scope, resourceProvider, activityLifecycleMonitor, activityResults, fullScreen) {
            // The suspend toolbar update is launched in the page's scope, so the chrome client's
            // callback returns at once, and titles stop updating once that scope is cancelled.
            override fun onReceivedTitle(view: WebView, title: String) { scope.launch { updateToolbar(title) } }
        }
        // the browser bar's back and forward follow the web view's own history as its pages finish (none at first)
        val history = client.pages.map { it.value }
        // onStart emits false first, so back and forward start disabled; after the first finished
        // page each later history value sets them. The last flag is always true.
        val browserControl = InternalBrowserControlViewModel(browserControlColors, history.map { it.canGoBack() }.onStart { emit(false) },
            history.map { it.canGoForward() }.onStart { emit(false) }, flowOf(true))
        // The route is kept with the page so the pipeline knows which route the page came from.
        return WebContentViewModel(page, browserControl, renviTro)
    }
}
