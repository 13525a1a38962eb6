/*
 * Holds the state of one web page screen as LiveData and flows, and compares view models by
 * repository. Setting siteLiveData drives most of it: site content derived from it feeds
 * mediatorLiveData alongside URLs from matching cached page updates. Two coroutines launched in
 * the given scope set loadingLiveData to false when the current site reports a page or an error.
 * loadPage sets loading, picks a URL and, when RouteParser yields a route, hands a ContentRequest
 * to contentNavigator2. The scrollToTop and evaluateJavaScript extensions push onto scrollRequests
 * and scrollChannel.
 */
package app.content.viewmodel

import android.webkit.WebChromeClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.content.ContentRequest
import app.content.ContentStackManipulation
import app.content.model.Repository
import app.content.model.Site
import app.content.model.SiteContent
import app.function.RowMapper
import app.intent.PageEvent
import app.content.ContentKind
import app.function.ValueForwarder
import app.intent.RouteParser
import app.livedata.MediatorUpdate
import app.message.ContentMessage
import app.page.PageRefreshOptions
import app.page.PageRequest
import app.page.UpdatedContentMessageRequest
import app.resources.ResourceProvider
import app.script.ScriptRequest
import app.theme.ColorValue
import app.transform.LocationCallback
import app.ui.snackbar.ProgressDialog
import app.ui.snackbar.SnackbarHelper
import app.web.Page
import app.download.DownloadManagerFacade as WebContentDownloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.lifecycle.asFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class WebViewViewModel(
        @JvmField val scope: CoroutineScope,
        @JvmField val repository: Repository,
        siteTheme: Flow<ColorValue?>,
        cachedPageUpdates: Flow<PageRefreshOptions>,
        private val updatedContentMessageRequests: Flow<UpdatedContentMessageRequest>,
        private val resourceProvider: ResourceProvider,
        private val transientMessageHelper: SnackbarHelper,
        private val contentNavigator2: ViewModelCallback,
        val downloadManager: WebContentDownloader,
        private val contentSelectionHandler: (WebViewViewModel) -> Any?) : ViewModel() {
    @JvmField val siteLiveData = MutableLiveData<Site>()
    @JvmField val chromeClientLiveData = MutableLiveData<WebChromeClient>()
    /**
     * asLiveData collects siteTheme only while this LiveData has active observers, stopping after
     * the library's default timeout once the last one leaves.
     */
    @JvmField val themeLiveData: LiveData<ColorValue?> = siteTheme.asLiveData()
    @JvmField val pageLiveData = MutableLiveData<Page?>()
    @JvmField val messageLiveData = MutableLiveData<ContentMessage>()
    /**
     * A new SiteContent source is chosen by switchMap each time a Site is set, through
     * LocationCallback(5).
     */
    private val siteContentLiveData: LiveData<SiteContent> = siteLiveData.switchMap<Site, SiteContent>(LocationCallback(5))
    private val siteContentSwitchLiveData = siteContentLiveData.map { it.target }
    @JvmField val loadingLiveData = MutableLiveData<Boolean>()
    @JvmField val loadingStateLiveData: LiveData<Boolean> = loadingLiveData
    private var progressDialog: ProgressDialog? = null
    /**
     * This property and mediatorLiveData have no initializer, so the first init block must assign
     * both.
     */
    @JvmField val cachedPageUpdatesLiveData: LiveData<PageEvent<PageRefreshOptions>>
    private val mediatorLiveData: MediatorLiveData<String>

    init {
        // Only updates that concern this view model's page are passed on
        val pageUpdates = cachedPageUpdates.filter {
            // An update passes if either its base URL or its calling URL equals repository.url, so
            // a page opened from this one with a matching callingUrl also counts.
            it.pageRefreshData.baseUrl == repository.url || it.pageRefreshData.callingUrl == repository.url
        }
        cachedPageUpdatesLiveData = pageUpdates.map(::PageEvent).asLiveData()
        // Each LiveData built from pageUpdates collects it separately, so the filter runs once per
        // active collector.
        val pageOptionsFlow = pageUpdates.map { it.pageOptions.url }
        val pageOptionsLiveData = pageOptionsFlow.asLiveData()
        // Being a MediatorLiveData, it observes its two sources only while it is observed itself.
        mediatorLiveData = MediatorLiveData<String>().apply {
            addSource(siteContentLiveData, Observer(MediatorUpdate(this, 2)))
            addSource(pageOptionsLiveData, Observer(ValueForwarder(this, 3)))
        }
    }

    /**
     * Created with this after the first init block, so every property declared above is already
     * set.
     */
    @JvmField val contentNavigator = ViewModelCallback(this, 1)
    val scrollRequests = MutableSharedFlow<Unit>()
    /**
     * With default settings a MutableSharedFlow has no replay or buffer: emit waits for current
     * subscribers, and a value emitted with none is lost.
     */
    val scrollChannel = MutableSharedFlow<ScriptRequest<String>>()
    val scrollFlow = scrollChannel.asSharedFlow()
    /**
     * scrollRequests is unbuffered too, so a request emitted while this LiveData is inactive
     * reaches no observer.
     */
    @JvmField val scrollRequestLiveData = scrollRequests.map(::PageEvent).asLiveData()
    val scrollEnabledLiveData: MutableLiveData<Boolean> = MutableLiveData(true)
    @JvmField val scrollController = WebViewBindingWrapper(this)
    @JvmField var pendingUpdateCount = 0

    /** The web view state a page taking this one's place keeps. */
    var savedState: android.os.Bundle? = null

    init {
        // Both collectors run in the injected scope, not viewModelScope, so they last as long as
        // that scope.
        scope.launch {
            viewModelTitle()
        }

        scope.launch {
            reloadError()
        }
    }

    /** The page's loading ends when its site finishes loading a page. */
    private suspend fun viewModelTitle() = withContext(Dispatchers.Main) {
        // collectLatest cancels collection of the previous site's pages when a new Site is set, so
        // only the current site can end loading.
        siteLiveData.asFlow().collectLatest { site -> site.pages.collect { loadingLiveData.value = false } }
    }

    /** A load error of the page's site ends its loading too (WebViewViewModelCollector, per error). */
    @Suppress("UNCHECKED_CAST")
    private suspend fun reloadError() = withContext(Dispatchers.Main) {
        // Each error of the current site runs WebViewViewModelCollector on the main dispatcher
        // with this view model.
        siteLiveData.asFlow().collectLatest { site ->
            site.errors.collect { error ->
                withContext(Dispatchers.Main, WebViewViewModelCollector(error, this@WebViewViewModel, null) as suspend CoroutineScope.() -> Any?)
            }
        }
    }

    fun loadPage(s: String? = null,
                 contentStackManipulation: ContentStackManipulation = ContentKind.Standard) {
        loadingLiveData.value = true
        progressDialog?.dismiss()
        // Example: with s null and no current site content, repository.url is loaded.
        // siteContentLiveData only has a value while something observes it or mediatorLiveData.
        val url = s ?: siteContentLiveData.value?.target ?: repository.url
        (RouteParser.parse(url))?.let { route ->
            ContentRequest(route,
                           PageRequest(url = url),
                           contentStackManipulation,
                           null)
        }?.let { contentRequest ->
            contentNavigator2(contentRequest)
        }
    }

    /**
     * Equality, like hashCode, depends only on repository, so two view models for the same
     * repository are interchangeable as keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WebViewViewModel

        if (repository != other.repository) return false

        return true
    }

    override fun hashCode(): Int {
        return repository.hashCode()
    }
}
