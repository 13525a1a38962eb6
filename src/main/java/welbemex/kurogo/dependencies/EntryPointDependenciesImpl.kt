/*
 * Builds and wires the app's shared services: one object creates site, API, login, location,
 * app-lock, plugin and content-handling services and connects them through shared flows and
 * callbacks. Most services are lazy and are created on first access, but the init blocks force
 * some of them during construction. Content requests go through contentRequests and the content
 * presenters. createContentRequestHandlerAndJavascriptPostInterceptInterface builds a separate
 * handler chain for each content stack. All coroutines run in GlobalScope, and the login and
 * session callbacks are registered on the global ApiSettings, so these connections last for the
 * whole process.
 */
package welbemex.kurogo.dependencies

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.activity.ActivityLifecycleMonitor
import welbemex.kurogo.activity.trackActivityEvents
import welbemex.kurogo.activity.trackForegroundState
import welbemex.kurogo.analytics.AnalyticsTracker
import welbemex.kurogo.api.ApiSettings
import welbemex.kurogo.api.AuthenticationRetry
import welbemex.kurogo.api.KgoApiClient
import welbemex.kurogo.api.LoginRedirect
import welbemex.kurogo.api.RequestUrl
import welbemex.kurogo.application.KurogoApplication
import welbemex.kurogo.applink.AppLinkHandler
import welbemex.kurogo.applock.AppLockController
import welbemex.kurogo.applock.AppLockStore
import welbemex.kurogo.auth.AppLockConfiguration
import welbemex.kurogo.auth.AppLockSignOut
import welbemex.kurogo.auth.BiometricCredentialHandler
import welbemex.kurogo.auth.BiometricSettingObserver
import welbemex.kurogo.auth.LoginReferrerStore
import welbemex.kurogo.bridge.PluginUrl
import app.di.ContentDownloader
import welbemex.kurogo.content.ContentHistory
import welbemex.kurogo.content.ContentLinkHandler
import welbemex.kurogo.content.ContentNavigator
import app.content.ContentRequest
import welbemex.kurogo.content.ContentRequestHandling
import app.content.ContentRequestLauncher
import welbemex.kurogo.content.ContentSearch
import welbemex.kurogo.content.JavascriptPostInterceptInterface
import welbemex.kurogo.content.SearchHandler
import welbemex.kurogo.content.WebContentDownloadHandler
import welbemex.kurogo.content.WebContentRequest
import welbemex.kurogo.content.WebContentViewModelCreator
import welbemex.kurogo.content.nativeviewmodels.NativeContentViewModelFactory
import welbemex.kurogo.content.nativeviewmodels.createViewModelFromNativeContentRequest
import content.stack.ContentStack
import welbemex.kurogo.content.stack.ContentStackFactory
import welbemex.kurogo.contenthandler.ApiContentRequestHandler
import app.contenthandler.ContentStackRenviTroContentRequestHandler
import welbemex.kurogo.contenthandler.CustomTabContentRequestHandler
import welbemex.kurogo.contenthandler.DownloadContentRequestHandler
import welbemex.kurogo.contenthandler.ExternalAppContentRequestHandler
import welbemex.kurogo.contenthandler.FallbackContentRequestHandler
import welbemex.kurogo.contenthandler.IntentContentRequestHandler
import welbemex.kurogo.contenthandler.NativePluginContentRequestHandler
import welbemex.kurogo.contenthandler.SessionContentRequestHandler
import welbemex.kurogo.contenthandler.WebContentRequestCallbackHandler
import welbemex.kurogo.contenthandler.WebContentRequestHandler
import welbemex.kurogo.device.DefaultDeviceInfo
import welbemex.kurogo.device.DeviceHeaders
import welbemex.kurogo.device.DeviceInfo
import welbemex.kurogo.device.DeviceInfoHolder
import welbemex.kurogo.device.DeviceMetadataRepository
import welbemex.kurogo.device.trackDeviceMetadata
import welbemex.kurogo.handler.CompositeContentRequestHandler
import welbemex.kurogo.javascript.JavascriptActivityInterceptor
import welbemex.kurogo.javascript.JavascriptClipboardInterceptor
import welbemex.kurogo.javascript.JavascriptContentStackInterceptor
import welbemex.kurogo.javascript.JavascriptDefaultInterceptor
import welbemex.kurogo.javascript.JavascriptDownloadInterceptor
import welbemex.kurogo.javascript.JavascriptPluginInterceptor
import welbemex.kurogo.kgobridge.KgoBridgeActionHandler
import welbemex.kurogo.kgobridge.KgoBridgeLocationHandler
import welbemex.kurogo.kgobridge.KgoBridgeLogHandler
import welbemex.kurogo.kgobridge.KgoBridgePageStateHandler
import welbemex.kurogo.kgobridge.KgoBridgeReadyHandler
import welbemex.kurogo.renvitro.KgoLink
import welbemex.kurogo.renvitro.RenviTro
import welbemex.kurogo.renvitro.RenviTroParser
import welbemex.kurogo.renvitro.RenviTroResolver
import welbemex.kurogo.location.LocationAccuracy
import welbemex.kurogo.location.LocationPermissionChecker
import welbemex.kurogo.location.LocationProvider
import welbemex.kurogo.location.LocationRequestFactory
import welbemex.kurogo.location.LocationSwitchController
import welbemex.kurogo.location.LocationSwitchDialogHandler
import welbemex.kurogo.location.LocationUpdateRequest
import welbemex.kurogo.lock.AppLockManager
import welbemex.kurogo.lock.AppLockTrigger
import welbemex.kurogo.login.ExternalLoginContentPresenter
import app.kgo.login.LoginContentRequestRouter
import welbemex.kurogo.messaging.MessagingRepository
import app.bottomnav.BottomNavigationViewModel
import welbemex.kurogo.navigation.NavigationMenuViewModel
import welbemex.kurogo.network.NetworkStatus
import welbemex.kurogo.network.networkStatusUpdates
import welbemex.kurogo.plugin.PluginManager
import welbemex.kurogo.plugin.PluginRequest
import plugin.PluginResultHandler
import welbemex.kurogo.postintercept.PostInterceptContentRequestHandler
import welbemex.kurogo.preferences.getGlobalPreferences
import welbemex.kurogo.presenter.ContentPresenter
import welbemex.kurogo.presenter.ContentPresenterRegistry
import app.di.ToastPresenter
import welbemex.kurogo.site.ApiRequestRunner
import welbemex.kurogo.site.ApiResponseCache
import api.sequencer.Authentication
import welbemex.kurogo.site.LocationSwitchDialogRequest
import welbemex.kurogo.site.SiteListRepository
import welbemex.kurogo.site.SiteRepository
import welbemex.kurogo.site.isCleared
import welbemex.kurogo.site.isDisabled
import welbemex.kurogo.site.isEnabled
import welbemex.kurogo.stackoptions.ContentStackOptions
import welbemex.kurogo.tabs.TabBarViewModel
import welbemex.kurogo.theme.SiteTheme
import welbemex.kurogo.timeout.AppLockTimeoutObserver
import welbemex.kurogo.webview.WebViewFactory

/**
 * Property initializers and init blocks run in the order they are declared. An init block may only
 * touch properties declared above it, or reach later ones through lambdas that are called after
 * construction has finished.
 */
class EntryPointDependenciesImpl(
    application: KurogoApplication
) : EntryPointDependencies {

    // Shared process-wide instance, created on first use.
    private val deviceInfo: DeviceInfo = synchronized(DeviceInfoHolder.lock) {
        // The lock is held across both the read and the write, so two instances built on different
        // threads cannot each create their own DefaultDeviceInfo; the second instance reuses the
        // first one's.
        DeviceInfoHolder.instance ?: DefaultDeviceInfo().also { DeviceInfoHolder.instance = it }
    }

    /**
     * This runs after deviceInfo is set and overwrites the global headers on every construction.
     * The repository is passed as a lambda because its lazy delegate is declared further down and
     * does not exist yet at this point.
     */
    init {
        ApiSettings.deviceHeaders = DeviceHeaders({ deviceMetadataRepository }, deviceInfo)
    }

    /**
     * The application context lives as long as this object; services that need an activity get it
     * at each use through activityLifecycleMonitor.getActivity.
     */
    val context: Context = application.applicationContext

    val activityLifecycleMonitor: ActivityLifecycleMonitor by lazy { ActivityLifecycleMonitor() }

    /**
     * GlobalScope is never cancelled, so every coroutine launched here outlives activities and
     * runs until it finishes or the process ends.
     */
    private val coroutineScope: CoroutineScope = GlobalScope

    init {
        // This must come after activityLifecycleMonitor is declared; touching a lazy property
        // before its delegate is initialized fails.
        trackActivityEvents(coroutineScope, activityLifecycleMonitor)
    }

    val appLinkHandler: AppLinkHandler by lazy {
        // Turns the Boolean initialization state into a Unit signal that fires each time the
        // repository reports true; false values are filtered out.
        AppLinkHandler(context, siteRepository.isInitialized.filter { it }.map { })
    }

    /**
     * With subscribers present, the one extra buffer slot lets one emission wait while a slow
     * collector is still busy, instead of suspending the emitter.
     */
    override val contentRequests = MutableSharedFlow<ContentRequest>(extraBufferCapacity = 1)

    override val contentPresenterRegistry: ContentPresenterRegistry by lazy { ContentPresenterRegistry() }

    private val loginEvents = MutableSharedFlow<Unit>()

    val locationProvider: LocationProvider by lazy { LocationProvider(context) }

    private val apiClient: KgoApiClient by lazy { KgoApiClient(context, deviceInfo) }

    private val locationPermissionChecker: LocationPermissionChecker by lazy { LocationPermissionChecker(application) }

    /**
     * Holds only the most recent login redirect; redirectToLogin overwrites it.
     */
    private val pendingLoginRedirect = MutableStateFlow<LoginRedirect?>(null)

    /**
     * There is no buffer, so emit suspends until the subscribers take the request; this is why the
     * handler below emits from a launched coroutine.
     */
    private val locationSwitchDialogRequests = MutableSharedFlow<LocationSwitchDialogRequest>()

    private val pageStateChangeKgoBridgeRenviTro = MutableSharedFlow<RenviTro>()

    val analyticsTracker: AnalyticsTracker by lazy { AnalyticsTracker(context) }

    val siteRepository: SiteRepository by lazy { SiteRepository(context, apiClient, coroutineScope) }

    private val apiResponseCache: ApiResponseCache by lazy { ApiResponseCache() }

    /**
     * A cold mapping: each collector follows currentSite, and a null site yields a null theme.
     */
    val siteTheme: Flow<SiteTheme?> by lazy { siteRepository.currentSite.map { it?.theme } }

    private val tabBarViewModel: TabBarViewModel by lazy { TabBarViewModel() }

    private val navigationMenuViewModel: NavigationMenuViewModel by lazy {
        NavigationMenuViewModel(siteTheme.map { it?.navigationMenu })
    }

    private val bottomNavigationViewModel: BottomNavigationViewModel by lazy {
        BottomNavigationViewModel(siteTheme.map { it?.bottomNavigation })
    }

    /**
     * Emits only after both sources have produced a value. Null sessions are dropped, but a
     * session whose authentication is null yields null.
     */
    private val authentication: Flow<Authentication?> by lazy {
        combine(
            siteRepository.siteSession.filterNotNull().map { it.authentication },
            biometricCredentialHandler.currentSetting
        ) { authentication, biometricSetting ->
            if (authentication == null) {
                return@combine null
            }
            val siteId = authentication.siteId
            var result = authentication
            // A biometric setting only applies to the authentication of its own site.
            if (siteId == null || siteId == biometricSetting?.siteId) {
                // The checks run in the order enabled, disabled, cleared, so the first that holds
                // decides the result. Disabled and cleared both give false, and any other setting
                // leaves the flag as it was.
                if (biometricSetting != null && biometricSetting.isEnabled()) {
                    return@combine authentication.copy(isBiometricLoginEnabled = true)
                }
                if (biometricSetting != null && biometricSetting.isDisabled()) {
                    return@combine authentication.copy(isBiometricLoginEnabled = false)
                }
                if (biometricSetting != null && biometricSetting.isCleared()) {
                    result = authentication.copy(isBiometricLoginEnabled = false)
                }
            }
            result
        }
    }

    override val messagingRepository: MessagingRepository by lazy { MessagingRepository() }

    private val siteListRepository: SiteListRepository by lazy { SiteListRepository() }

    private val apiRequestRunner: ApiRequestRunner by lazy { ApiRequestRunner(apiClient) }

    private val locationSwitchDialogHandler: LocationSwitchDialogHandler by lazy {
        // The callback is not a suspend function, so the suspending emit is launched in the global
        // scope rather than blocking the caller.
        LocationSwitchDialogHandler(activityLifecycleMonitor::getActivity) { request: LocationSwitchDialogRequest ->
            coroutineScope.launch { locationSwitchDialogRequests.emit(request) }
        }
    }

    private val renviTroResolver: RenviTroResolver by lazy { RenviTroResolver(RenviTroParser::parse) }

    /**
     * One downloader is shared by the web download handler, the view model creator and every
     * handler chain built below.
     */
    private val contentDownloader: ContentDownloader by lazy { ContentDownloader(context, coroutineScope) }

    private val contentStackFactory: ContentStackFactory by lazy { ContentStackFactory(::createContentStack) }

    // Network status of the current activity; a change is only passed on after it has lasted a second.
    private val networkStatus: Flow<NetworkStatus> = channelFlow {
        val activityContext: Context = activityLifecycleMonitor.getActivity()
        activityContext.networkStatusUpdates().collectLatest { status ->
            delay(1000L)
            send(status)
        }
    }

    /**
     * The navigator and the launcher write to the same contentRequests flow.
     */
    override val contentNavigator: ContentNavigator by lazy { ContentNavigator(coroutineScope, contentRequests) }

    private val contentReloadRequests = MutableSharedFlow<Unit>()

    private val menuOpenRequests = MutableSharedFlow<Unit>()

    private val biometricCredentialHandler: BiometricCredentialHandler by lazy {
        BiometricCredentialHandler(coroutineScope, context)
    }

    private val biometricSettingObserver: BiometricSettingObserver by lazy {
        BiometricSettingObserver(biometricCredentialHandler::onSettingChanged)
    }

    val contentRequestLauncher: ContentRequestLauncher by lazy {
        // The bound reference contentPresenter::show reads contentPresenter as soon as the
        // launcher is built, which creates the presenter at that moment.
        ContentRequestLauncher(contentRequests, contentPresenter::show)
    }

    private val nativeContentViewModelFactory: NativeContentViewModelFactory by lazy {
        NativeContentViewModelFactory(::createViewModelFromNativeContentRequest)
    }

    private val locationRequestFactory: LocationRequestFactory by lazy { LocationRequestFactory(::createLocationRequest) }

    /**
     * One ContentSearch is created with the handler, and all searches go through that instance.
     */
    private val contentSearchHandler: SearchHandler by lazy { SearchHandler(ContentSearch(coroutineScope)::search) }

    private val toastPresenter: ToastPresenter by lazy { ToastPresenter(::showToast) }

    override val contentLinkHandler: ContentLinkHandler by lazy { ContentLinkHandler(renviTroResolver, contentRequestLauncher) }

    override val pluginManager: PluginManager by lazy { PluginManager(context, coroutineScope) }

    override val contentHistory: ContentHistory by lazy { ContentHistory() }

    override val deviceMetadataRepository: DeviceMetadataRepository by lazy { DeviceMetadataRepository(context) }

    private val webContentDownloadHandler: WebContentDownloadHandler by lazy {
        WebContentDownloadHandler(contentDownloader::download)
    }

    val webViewFactory: WebViewFactory by lazy { WebViewFactory(context) }

    /**
     * Starts at false and is exposed only as a read-only StateFlow.
     */
    override val hasSiteConfiguration: StateFlow<Boolean> by lazy { MutableStateFlow(false) }

    private val pluginContentRequests = MutableSharedFlow<PluginRequest>()

    private val loginReferrerStore: LoginReferrerStore by lazy { LoginReferrerStore() }

    val contentPresenter: ContentPresenter by lazy { ContentPresenter(activityLifecycleMonitor::getActivity) }

    /**
     * This is a second presenter with the same activity source. It is the one handed to
     * LoginContentRequestRouter, so login content is kept apart from contentPresenter.
     */
    val internalLoginContentPresenter: ContentPresenter by lazy { ContentPresenter(activityLifecycleMonitor::getActivity) }

    init {
        // The controller is not stored. Building it here creates siteRepository (and with it
        // apiClient), activityLifecycleMonitor and contentPresenter during construction.
        LocationSwitchController(
            siteRepository.activeLocation,
            activityLifecycleMonitor::getActivity,
            contentPresenter::show,
            { messageRes: Int -> showToast(messageRes) }
        )
    }

    private val externalLoginContentPresenter: ExternalLoginContentPresenter by lazy {
        // The theme lambda suspends until some site with a non-null theme is current.
        ExternalLoginContentPresenter(context) { siteTheme.filterNotNull().first() }
    }

    /**
     * The lambda reads appLockManager only when the trigger fires, so the manager is not created
     * just by building the trigger.
     */
    private val appLockTrigger: AppLockTrigger by lazy { AppLockTrigger { appLockManager.setLocked(true) } }

    override val webContentViewModelCreator: WebContentViewModelCreator by lazy {
        WebContentViewModelCreator(coroutineScope) { downloadUrl: String ->
            contentDownloader.downloadFile(downloadUrl)
        }
    }

    private val appLockStore: AppLockStore by lazy { AppLockStore(context) }

    private val pluginResultHandler: PluginResultHandler by lazy { PluginResultHandler(coroutineScope) }

    private val appLockManager: AppLockManager by lazy { AppLockManager(context, coroutineScope) }

    private val appLockState: Flow<Boolean> by lazy { appLockStore.lockRequired }

    /**
     * A callable that reads currentSite's value on every call. Only the flow object is captured,
     * on first use, so callers always get the current site.
     */
    private val currentSiteReader by lazy { siteRepository.currentSite::value }

    init {
        // These handlers live on the global ApiSettings. The repository and navigator are passed
        // as lambdas so they are read when a handler runs, not now.
        val loginRedirectHandlers = ApiSettings.loginRedirectHandlers
        loginRedirectHandlers.onLoginRedirect = ::redirectToLogin
        // A session expiry clears the cached responses and forces a site reload through
        // loadAppContentAfterSignOut.
        loginRedirectHandlers.onSessionExpired = { loadAppContentAfterSignOut() }
        loginRedirectHandlers.onAuthenticationRequired = AuthenticationRetry({ siteRepository }, { contentNavigator })
        loginRedirectHandlers.onSiteChanged = { contentNavigator }
        // Starts consuming plugin results in the global scope as soon as this object exists.
        pluginResultHandler.handlePluginResults(pluginManager.pluginResults)
        // Creates the API request runner up front.
        apiRequestRunner
    }

    private suspend fun requestNativeContentFromPlugin(request: WebContentRequest) {
        // emit suspends until the subscribers have received the request; if nothing is subscribed,
        // it returns at once and the request is lost.
        pluginContentRequests.emit(PluginRequest(PluginUrl(request.requestUrl.toUrlString())))
    }

    // Waits until the tab bar shows the given tab, then gives it a moment to settle.
    private suspend fun waitForTab(tabIndex: Int) {
        // selectedTabIndex is LiveData turned into a flow, so first() can return at once if the
        // tab is already selected. The 250 ms delay runs either way.
        tabBarViewModel.selectedTabIndex.asFlow().filter { it == tabIndex }.first()
        delay(250L)
    }

    fun openMenuLink(link: KgoLink) {
        // A link without a url is still launched, with a request tagged as coming from the menu.
        val request = WebContentRequest(link, RequestUrl(link.url ?: ""), null, null, WebContentRequest.Source.MENU)
        contentRequestLauncher.launch(request)
    }

    override val loginReferrer: RenviTro?
        get() = loginReferrerStore.loginReferrer

    override fun startDeviceMetadataTracking() {
        // The tracking is started in the global scope, so it is not cancelled along with any
        // activity.
        trackDeviceMetadata(coroutineScope, activityLifecycleMonitor, deviceMetadataRepository)
    }

    override fun initializeAppLockConfiguration() {
        // The app-lock manager is passed as a lambda, so it is created only when the configuration
        // asks for it.
        AppLockConfiguration.initialize(coroutineScope, ::getGlobalPreferences) { appLockManager }
    }

    override fun startForegroundTracking() {
        trackForegroundState(coroutineScope, activityLifecycleMonitor)
    }

    override fun startAppLock() {
        // The controller is not stored. It gets the sign-out and cache-reset callbacks, and it
        // shares appLockStore with the timeout observer below.
        AppLockController(
            context,
            coroutineScope,
            appLockStore,
            activityLifecycleMonitor,
            appLockManager,
            appLockState,
            ::signOutAppLock,
            ::loadAppContentAfterSignOut
        )
        AppLockTimeoutObserver(coroutineScope, activityLifecycleMonitor, appLockStore)
    }

    /**
     * Each call builds a new handler chain for one content stack. One
     * JavascriptPostInterceptInterface is created per call and shared by the post-intercept
     * handlers and JavascriptContentStackInterceptor. postInterceptHandlerProvider makes a new
     * PostInterceptContentRequestHandler every time it is called.
     */
    fun createContentRequestHandlerAndJavascriptPostInterceptInterface(
        contentStack: ContentStack,
        onWebContentRequest: ((WebContentRequest) -> Unit)?,
        isModal: Boolean
    ): ContentRequestHandling {
        val javascriptPostInterceptInterface = JavascriptPostInterceptInterface()
        val postInterceptHandlerProvider = {
            PostInterceptContentRequestHandler(contentStack, javascriptPostInterceptInterface)
        }
        // One theme-color flow is shared by the web, custom-tab and login handlers; a null theme
        // or missing colors gives null.
        val themeColor = siteTheme.map { theme -> theme?.colors?.primaryColor }
        val webContentRequestHandler = WebContentRequestHandler(
            coroutineScope,
            context,
            webViewFactory,
            apiClient,
            siteRepository.loginState,
            activityLifecycleMonitor,
            contentDownloader,
            postInterceptHandlerProvider,
            onWebContentRequest,
            themeColor,
            ::requestNativeContentFromPlugin,
            ::loginReferrer
        )
        // Tab content goes through the launcher, so it is both emitted to contentRequests and
        // shown by contentPresenter.
        val onTabContentRequest = { request: ContentRequest -> contentRequestLauncher.launch(request) }
        val customTabContentRequestHandler = CustomTabContentRequestHandler(
            coroutineScope,
            activityLifecycleMonitor::getActivity,
            themeColor
        )
        // The same customTabContentRequestHandler instance appears both here and in the main list
        // below. This inner composite is handed to FallbackContentRequestHandler.
        val activityContentRequestHandlers = CompositeContentRequestHandler(
            listOf(customTabContentRequestHandler, postInterceptHandlerProvider())
        )
        // listOfNotNull leaves out the callback handler when onWebContentRequest is null, so the
        // list holds ten handlers instead of eleven.
        val contentRequestHandlers = CompositeContentRequestHandler(
            listOfNotNull(
                ContentStackRenviTroContentRequestHandler(contentStack, onTabContentRequest, ::requestSwitchTab),
                ApiContentRequestHandler(apiClient, coroutineScope),
                SessionContentRequestHandler(apiClient, siteRepository.loginState, coroutineScope),
                ExternalAppContentRequestHandler(context),
                FallbackContentRequestHandler(activityContentRequestHandlers) { request: ContentRequest ->
                    webContentRequestHandler.open(request)
                },
                LoginContentRequestRouter(
                    context,
                    coroutineScope,
                    postInterceptHandlerProvider,
                    internalLoginContentPresenter,
                    isModal,
                    webViewFactory,
                    externalLoginContentPresenter,
                    webContentRequestHandler::createBiometricAuthenticationChallengeUi,
                    themeColor,
                    ::loginReferrer
                ),
                IntentContentRequestHandler(context),
                DownloadContentRequestHandler(contentDownloader::startDownload),
                customTabContentRequestHandler,
                onWebContentRequest?.let { WebContentRequestCallbackHandler(it) },
                NativePluginContentRequestHandler(
                    coroutineScope,
                    activityLifecycleMonitor::getActivity,
                    ::requestNativeContentFromPlugin
                )
            )
        )
        // Bridge actions are resolved through the shared renviTroResolver, the same one used by
        // contentLinkHandler.
        val onKgoBridgeAction = { url: String -> renviTroResolver.resolve(url) }
        val applicationContext = context.applicationContext
        // The activity interceptor gets the app-lock manager through a lambda, so it is created
        // only when needed.
        val onActivityRequest = { appLockManager }
        // The JavaScript interceptors include a nested composite of the five bridge handlers,
        // which share the global scope and the page-state flow.
        val javascriptInterceptors = CompositeContentRequestHandler(
            listOf(
                JavascriptDownloadInterceptor(contentDownloader::startDownload),
                JavascriptPluginInterceptor(
                    coroutineScope,
                    activityLifecycleMonitor::getActivity,
                    ::requestNativeContentFromPlugin
                ),
                JavascriptContentStackInterceptor(contentStack, javascriptPostInterceptInterface),
                CompositeContentRequestHandler(
                    listOf(
                        KgoBridgeReadyHandler(),
                        KgoBridgeActionHandler(onKgoBridgeAction),
                        KgoBridgeLogHandler(),
                        KgoBridgePageStateHandler(coroutineScope, pageStateChangeKgoBridgeRenviTro),
                        KgoBridgeLocationHandler(coroutineScope, locationProvider, activityLifecycleMonitor::getActivity)
                    )
                ),
                JavascriptActivityInterceptor(coroutineScope, onActivityRequest, activityLifecycleMonitor::getActivity),
                JavascriptDefaultInterceptor(),
                JavascriptClipboardInterceptor(applicationContext)
            )
        )
        // The composite has the content handlers first and the JavaScript interceptors second. The
        // interface is returned as well, so the caller can wire the same instance.
        return ContentRequestHandling(
            CompositeContentRequestHandler(listOf(contentRequestHandlers, javascriptInterceptors)),
            javascriptPostInterceptInterface
        )
    }

    private fun redirectToLogin(loginRedirect: LoginRedirect) {
        // Because StateFlow drops a value equal to the current one, setting an equal redirect
        // again does not notify collectors a second time.
        pendingLoginRedirect.value = loginRedirect
    }

    private suspend fun signOutAppLock(siteIds: List<String>) {
        // A new AppLockSignOut is created for each sign-out.
        AppLockSignOut().signOut(siteIds)
    }

    private fun loadAppContentAfterSignOut() {
        // All seven cached responses are removed in a single edit, so they are applied together.
        apiResponseCache.preferences.edit()
            .remove("generalApiResponseKey")
            .remove("helloResponseJson")
            .remove("menusResponseJson")
            .remove("messagingRegistrationResponseJson")
            .remove("siteConfigResponseJson")
            .remove("sitesResponseJson")
            .remove("locateSiteResponseJson")
            .apply()
        // This runs after the cache is cleared, so anything that reacts to the cleared site or the
        // reload flag finds those responses already gone. Clearing the site also makes siteTheme
        // emit null.
        siteRepository.currentSite.value = null
        siteRepository.reloadRequired.value = true
    }

    /**
     * Passed by reference to location requests, so the time is read at each call.
     */
    private fun getCurrentTimestampMillis(): Long = System.currentTimeMillis()

    private fun requestSwitchTab(tabIndex: Int?, request: ContentRequest) {
        // Launched in the global scope, so the caller does not wait for the tab switch.
        coroutineScope.launch {
            // Example: tabIndex 2 selects tab 2, waits until selectedTabIndex reports 2 plus 250
            // ms, and then launches. A null index launches right away.
            if (tabIndex != null) {
                tabBarViewModel.selectTab(tabIndex)
                waitForTab(tabIndex)
            }
            contentRequestLauncher.launch(request)
        }
    }

    private fun createContentStack(isRoot: Boolean, stackId: String): ContentStack =
        ContentStack(coroutineScope, ContentStackOptions(isRoot, { null }, { loginReferrer }), stackId)

    private fun createLocationRequest(accuracy: LocationAccuracy, intervalMillis: Long): LocationUpdateRequest =
        LocationUpdateRequest(locationProvider, accuracy, intervalMillis, ::getCurrentTimestampMillis, { true })

    /**
     * Switches to the main dispatcher for the reset and suspends the caller until it finishes.
     */
    private suspend fun resetContentStacks() = withContext(Dispatchers.Main) {
        contentNavigator.reset()
    }

    private fun showToast(messageRes: Int) {
        // Toast.makeText needs a thread with a Looper, so this must be called from such a thread,
        // normally the main one.
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }
}
