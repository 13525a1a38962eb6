/*
 * Wires the main screen's object graph in Koin: one main-thread application scope, a binder
 * registry, the location requester that feeds the API sequencer, and view models that follow the
 * sequencer's config and hello flows. Requests emitted on the application's shared request flow
 * pass one chain of request handlers, and only those it leaves unhandled reach the content
 * initializer, which loads them into the per-tab pipelines. Login, locate-site, menu and plugin
 * results are emitted back into that same flow. Singletons mostly reach each other through these
 * flows and through lookups made inside lambdas at call time.
 */
package app.di

import api.sequencer.ApiSequencer
import api.sequencer.HelloApiResponse
import app.location.LocationError
import app.location.LocationRequester
import app.location.LocationResult
import app.location.LocationSourceSelector
import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.lifecycle.asFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import app.activity.ActivityLifecycleMonitor
import app.bottomnav.BottomNavigationBinder
import app.bottomnav.BottomNavigationViewModel
import app.content.ContentInitializer
import app.content.selectPipeline
import app.content.ContentRequest
import app.contenthandler.PluginRenviTroContentRequestHandler
import app.page.PageRequest
import app.requesthandler.CompositeContentRequestHandler
import app.requestresult.ContentRequestResult
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import plugin.PluginSession
import app.content.ContentPipelineController2
import app.content.ContentFetcher
import app.content.Multi2
import app.content.WebContentViewModelCreator
import app.download.DownloadManagerFacade
import app.page.HttpRequestRunner
import app.resources.AndroidResourceProvider
import app.resources.ResourceProvider
import app.ui.snackbar.SnackbarHelper
import content.ContentRequestErrorHandler
import content.stack.ContentRequestLookup
import content.stack.ContentStack
import content.stack.NavigationParentRepository
import okhttp3.OkHttpClient
import timber.log.Timber
import app.content.viewbinding.BinderFactory
import app.content.viewbinding.RootStateViewModelBinder
import app.content.viewbinding.ViewBinder
import app.content.viewmodel.ContentPageViewModelBinder
import app.content.viewmodel.ContentStackViewModel
import app.content.viewmodel.SplashViewModel
import app.content.viewmodel.SplashViewModelBinder
import app.content.viewmodel.TabbedContentViewModel
import app.content.viewmodel.TabbedContentViewModelBinder
import app.content.viewmodel.WebViewState
import app.databinding.ScreenBinding
import app.databinding.SplashViewModelBinding
import app.databinding.TabbedContentViewModelBinding
import app.databinding.ContentViewModelBinding
import app.pipeline.ContentRequestPipelineCreator
import app.toolbar.ToolbarViewModel
import app.usermenu.userMenuComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.map
import welbemex.kurogo.network.networkStatusUpdates
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onEach
import app.content.contentRequest
import app.content.loadLoginResponses
import app.content.loginRequests
import module.ContentInsetsHelper
import module.ContentLayoutHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import state.RootStateViewModel
import welbemex.kurogo.application.KurogoApplication

/**
 * The main screen's Koin bindings: the binder registry (a binder and a layout per view model
 * class), the screen's view models, the tab pipelines and the content initializer that fills them
 * from the hello responses (bound under "helloFlow" by the API side: ApiSequencer.helloFlow).
 */
object MainScreenModule {
    /** The binders the registry takes by class name, from areas whose binders may be missing. */
    private val optionalBinders = mapOf(
        "app.toolbar.ToolbarViewModel" to "app.toolbar.ToolbarViewModelBinder",
        "app.content.viewmodel.WebContentViewModel" to "app.content.viewmodel.WebViewViewModelBinder",
        "app.content.viewmodel.ContentStackViewModel" to "app.content.viewmodel.ContentStackViewModelBinder",
        "app.content.viewmodel.WebViewViewModel" to "app.content.viewmodel.WebViewBinder",
        "app.content.viewmodel.InternalBrowserControlViewModel" to "app.content.viewmodel.InternalBrowserControlViewModelBinder",
    )

    /**
     * Koin builds each single once, the first time it is asked for, and a get inside a lambda runs
     * only when that lambda runs. That is what lets the error handler look up the ApiSequencer,
     * which itself takes the error handler.
     */
    @JvmField
    val module = module {
        // SupervisorJob keeps one failing coroutine, such as a collector, from cancelling the
        // others in this scope. Everything runs on the main thread unless a launch names another
        // dispatcher.
        single(named("appScope")) { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
        single {
            // Each entry maps a view model class to a factory that makes a new binder whenever it
            // is invoked.
            val binders = mutableMapOf<Class<*>, () -> ViewBinder<*, *>>(
                RootStateViewModel::class.java to { RootStateViewModelBinder() },
                WebViewState::class.java to { ContentPageViewModelBinder() },
                SplashViewModel::class.java to { SplashViewModelBinder() },
                TabbedContentViewModel::class.java to { TabbedContentViewModelBinder() },
                BottomNavigationViewModel::class.java to { BottomNavigationBinder(0) },
                app.communicate.MessageCenterViewModel::class.java to { app.communicate.MessageCenterViewModelBinder() },
                app.communicate.CommunicateMessageViewModel::class.java to { app.communicate.CommunicateMessageViewModelBinder() },
                app.content.ConnectivityMessageViewModel::class.java to { BottomNavigationBinder(1) },
                // The drawer's navigation menu and its rows: search box, section headers, links, footer.
                app.content.viewmodel.NavigationMenuViewModel::class.java to { app.content.viewmodel.ScreenBinder() as ViewBinder<*, *> },
                app.content.viewmodel.SearchViewModel::class.java to { app.content.viewmodel.SearchViewBinder() as ViewBinder<*, *> },
                app.content.viewmodel.ThemedPageViewModel::class.java to { app.content.viewmodel.SectionHeaderBinder() as ViewBinder<*, *> },
                app.content.viewmodel.NavigationMenuLinkViewModel::class.java to { app.content.viewmodel.NavigationMenuLinkBinder() as ViewBinder<*, *> },
                app.content.viewmodel.MenuFooterViewModel::class.java to { BottomNavigationBinder(2) as ViewBinder<*, *> },
            )
            // An optional pair is registered only when both its view model class and its binder
            // class load; if either Class.forName fails, the pair is skipped without error. A
            // loaded pair replaces any earlier entry for the same class.
            for ((typeName, name) in optionalBinders) {
                val type = runCatching { Class.forName(typeName) }.getOrNull() ?: continue
                val binderClass = runCatching { Class.forName(name) }.getOrNull() ?: continue
                // The binder comes from its no-argument constructor by reflection each time the
                // factory runs, so a binder class without a usable one fails when the factory is
                // invoked, not here.
                binders[type] = { binderClass.getDeclaredConstructor().newInstance() as ViewBinder<*, *> }
            }
            BinderFactory(
                viewBinders = binders,
                inflaters = mapOf(
                    WebViewState::class.java to { ScreenBinding::inflate },
                    SplashViewModel::class.java to { SplashViewModelBinding::inflate },
                    TabbedContentViewModel::class.java to { TabbedContentViewModelBinding::inflate },
                    ContentStackViewModel::class.java to { ContentViewModelBinding::inflate },
                    app.communicate.MessageCenterViewModel::class.java to { app.databinding.MessageCenterViewModelBinding::inflate },
                ),
            )
        }
        single { ContentLayoutHelper() }
        single { ContentInsetsHelper() }
        // The monitor is the application's own, so androidContext() must be the KurogoApplication
        // or the cast throws. The singles below read the current activity from it at call time.
        single<ActivityLifecycleMonitor> { (androidContext() as KurogoApplication).activityLifecycleMonitor }

        // The device's location for the sequencer and the pages (kgobridge geolocation). Without a
        // location permission it answers PermissionDeniedError at once, so requests go out without a
        // location. Without Play services (LocationSourceSelector picked the platform's source) the
        // platform's requester answers (LocationManagerLocationProvider, the first commit's
        // LocationServiceEnabler): with location services off it shows the enable dialog
        // (EnableLocationServiceRequester), opens the system location settings and goes on once the
        // user is back. With Play services it is the next fix of their location stream.
        single<LocationRequester> {
            // The source selector and the platform provider are built once, when the requester is
            // first resolved, whichever source is used later.
            val context = androidContext()
            val source = LocationSourceSelector(context)
            val monitor = get<ActivityLifecycleMonitor>()
            val platform = app.location.LocationManagerLocationProvider(monitor, app.activity.EnableLocationServiceRequester(
                (context as KurogoApplication).eventBus.events.filterIsInstance<app.activity.ActivityResultData>()) { monitor.getActivity() }::enableLocationService)
            // Each call returns a cold callbackFlow, so the permission check and the choice of
            // source happen anew for every collector.
            LocationRequester { config ->
                callbackFlow {
                    val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
                    if (!granted) {
                        send(LocationResult.Error(LocationError.PermissionDeniedError.INSTANCE))
                        // Closing before returning is required: a callbackFlow whose block ends
                        // with its channel still open and no awaitClose throws.
                        close()
                        return@callbackFlow
                    }
                    if (source.delegate is app.location.LocationProviderSource) {
                        // Every platform result is forwarded as is, and the flow ends when the
                        // platform's flow completes.
                        platform.configureLocation(config).collect { send(it) }
                        close()
                        return@callbackFlow
                    }
                    // The fix callback cannot suspend, so it uses trySend; a fix that cannot be
                    // buffered is dropped instead of blocking the location source.
                    val callback: (Location) -> Unit = { trySend(LocationResult.Success(it)) }
                    source.observe(callback)
                    // The flow stays open until its collector stops; the same callback instance is
                    // then unregistered, which is why it is held in a val.
                    awaitClose { source.stopObserving(callback) }
                }
            }
        }

        // The hello replies: the sequencer asks for them at once from the manifest's site.
        single {
            ApiSequencer.create(
                androidContext(),
                get(named("appScope")),
                (androidContext() as KurogoApplication).metaData(),
                get<LocationRequester>(),
                get<ContentRequestErrorHandler>(),
                client = get(),
            ).also { sequencer ->
                // A hello error reply (an unknown site; a site that needs a location the device
                // can't give) opens the error screen with the reply's title and message.
                sequencer.coroutineScope.launch {
                    // Collected in the sequencer's own scope; every error result starts the error
                    // screen again, so two error replies open it twice.
                    sequencer.generalApiResponseFlow.filterIsInstance<api.sequencer.ApiResult.Error>().collect { showError(androidContext(), it.error.message, it.error.detail) }
                }
            }
        }
        // A request that fails before the site's first hello reply leaves the app nothing to show:
        // the error screen says so (and can reset the stored server); later failures are logged.
        single<ContentRequestErrorHandler> {
            val context = androidContext()
            ContentRequestErrorHandler { throwable, contentType ->
                ContentRequestErrorHandler.LOG.handle(throwable, contentType)
                // A ContentReloadRequest also becomes one reload event. The flow buffers one extra
                // event: with a reload already waiting, tryEmit returns false and the second is
                // dropped; with no collector the event is lost.
                if (throwable is app.content.ContentReloadRequest) get<kotlinx.coroutines.flow.MutableSharedFlow<Unit>>(named("contentReloadRequests")).tryEmit(Unit)
                // The sequencer is looked up per error, not when the handler is built. Example: a
                // failure while helloResponseFlow is still null opens the error screen; the same
                // failure after the first reply is only logged.
                if (get<ApiSequencer>().helloResponseFlow.value == null) {
                    showError(context, context.getString(app.R.string.error_connection_not_established), context.getString(app.R.string.error_connection_not_established_detail))
                }
            }
        }
        single<Flow<HelloApiResponse?>>(named("helloFlow")) {
            // Without a LocationRequester the content initializer gets a flow that completes
            // without any hello reply.
            if (getOrNull<LocationRequester>() != null) get<ApiSequencer>().helloFlow else emptyFlow()
        }

        single { WebViewState() }
        // Reloads of the active tab's page: the server's 601 answer (the error handler gets a ContentReloadRequest) and the offline banner's retry.
        single(named("contentReloadRequests")) { kotlinx.coroutines.flow.MutableSharedFlow<Unit>(extraBufferCapacity = 1) }
        // The offline banner's state: the device's network status (the connectivity manager's callbacks).
        single { app.content.ConnectivityMessageViewModel(androidContext().networkStatusUpdates(), get(), get(named("appScope"))) }
        // The toolbar takes the site config's navbar colours (its menu is built once they come).
        // Its navigation button follows the drawer menu's state: open the drawer, or close it while open.
        // Its image (in place of the title) is the shown tab's navbar image, or the site config's one for a site without tabs.
        single {
            // The sequencer may be missing; every flow taken from it then falls back to emptyFlow
            // or to flowOf with a default, so the toolbar still builds.
            val sequencer = getOrNull<ApiSequencer>()
            // combine emits only after both sources have emitted once, then on each change of
            // either. Without a sequencer the tab source is empty, so the image list never emits.
            @Suppress("UNCHECKED_CAST")
            val images = kotlinx.coroutines.flow.combine(sequencer?.helloFlow?.filterNotNull()?.map { it.tabConfiguration } ?: emptyFlow(), sequencer?.configHolder?.configFlow?.map { it?.navbarImage } ?: flowOf(null),
                app.content.ToolbarImageUrlsCoroutine(3, null) as suspend (api.sequencer.TabConfiguration, String?) -> List<renvitro.KurogoRoute?>)
            // The selected tab index is paired with the latest image list, and the route picked
            // for it becomes a PageUrl whose url may be null. A tab change re-emits from the list
            // already received.
            @Suppress("UNCHECKED_CAST")
            val image = kotlinx.coroutines.flow.combine(get<BottomNavigationViewModel>().selectedTab.asFlow(), images, app.content.ToolbarImageCoroutine(3, null) as suspend (Int, List<renvitro.KurogoRoute?>) -> renvitro.KurogoRoute?)
            // mapNotNull drops configs without a theme or navbar colours, so the toolbar keeps its
            // last colours until a config that has them arrives. The test-target indicator shows
            // only for a present config whose flag is true.
            ToolbarViewModel(sequencer?.configHolder?.configFlow?.mapNotNull { config ->
                config?.theme?.navbarColors?.let { app.theme.TopNavigationBarTheme(it.background, it.text) }
            } ?: emptyFlow(), get<app.content.viewmodel.NavigationMenuViewModel>().stateLiveData.asFlow(), image.map { page.PageUrl(it?.url) },
                sequencer?.configHolder?.configFlow?.map { it?.showTestTargetIndicator == true } ?: flowOf(false))
        }
        // The tab bar and its badges take the site config's theme colours.
        single { BottomNavigationViewModel(getOrNull<ApiSequencer>()?.configHolder?.configFlow?.map { it?.theme?.tabBarColors } ?: flowOf(null)) }
        // The drawer's navigation menu: the menus reply's navigation menu in the site config's theme; a
        // tapped link (a section's, the footer's, the search form's) loads its page in the active tab
        // as a root page from the menu (built as UserMenuRouter.resolveMenuLink builds the user menu's).
        single {
            val sequencer: ApiSequencer = get()
            val application = androidContext() as KurogoApplication
            // The link callback casts the route to KurogoRoute, so any other route type throws; a
            // route without url emits nothing, and tryEmit keeps the callback from suspending.
            app.content.viewmodel.NavigationMenuViewModel(sequencer.menus, NavigationMenuFlow(sequencer.configHolder.configFlow.map { it?.theme }, get()),
                app.content.viewmodel.ViewModelCallback({ route: Any? -> (route as renvitro.KurogoRoute).url?.let { application.contentRequests.tryEmit(ContentRequest(route, PageRequest(it), app.content.ContentKind.Root, null, ContentRequest.Source.MENU)) } }, 2))
        }
        // The tabs' background is the site config's body colour.
        single { TabbedContentViewModel(getOrNull<ApiSequencer>()?.configHolder?.configFlow?.mapNotNull { it?.theme } ?: emptyFlow()) }
        single {
            // Each tab's pipeline keeps its own content stack.
            val scope: CoroutineScope = get(named("appScope"))
            // The creator runs once per pipeline, giving each one a new ContentStack on the app
            // scope with the shared NavigationParentRepository.
            ContentPipelineController2(scope, ContentRequestPipelineCreator { ContentStack(scope, NavigationParentRepository, it) })
        }
        // The app's HTTP client for pages and API requests: the web view's cookie jar sends the site's
        // session with each request and keeps the cookies each reply sets.
        single { OkHttpClient.Builder().cookieJar(app.cookies.CookieStoreImpl.INSTANCE).build() }
        // When the shared client can't be resolved, a plain OkHttpClient is used instead; it has
        // no cookie jar, so its requests carry no session cookies.
        single { HttpRequestRunner(getOrNull<OkHttpClient>() ?: OkHttpClient()) }
        single {
            val monitor: ActivityLifecycleMonitor = get()
            // The activity is read when a snackbar is shown, not when the helper is built; the
            // helper also gets the bottom navigation's view id.
            SnackbarHelper({ monitor.getActivity() }, app.R.id.bottom_navigation)
        }
        single<ResourceProvider> { AndroidResourceProvider(androidContext().resources) }
        single {
            // Loads each tab pipeline's requests into its content stack's pages.
            val scope: CoroutineScope = get(named("appScope"))
            val errors = get<ContentRequestErrorHandler>()
            // The native-content hook asks the CommunicateHandler, when one resolves; without one,
            // or when it returns null, the request is not shown natively.
            val fetcher = webFetcher(scope, getOrNull<ApiSequencer>()?.configHolder?.configFlow?.mapNotNull { it?.theme?.browserControlColors } ?: emptyFlow()) { getOrNull<app.handlers.CommunicateHandler>()?.load(it) }
            // Reloads arrive as one merged flow: the reload events above plus the offline banner's
            // retries, mapped to Unit.
            Multi2(scope, get<ContentPipelineController2>().pipelineStateHolder, get(), get<ToolbarViewModel>(), kotlinx.coroutines.flow.merge(get<kotlinx.coroutines.flow.MutableSharedFlow<Unit>>(named("contentReloadRequests")), get<app.content.ConnectivityMessageViewModel>().retryEvents.map { }), get(), fetcher, errors, ContentRequestLookup(scope))
        }
        // The user menu, shown on the current activity; its links open content in the active tab, its
        // site and region selectors list the kept sites reply in the site chooser.
        single {
            val monitor: ActivityLifecycleMonitor = get()
            val application = androidContext() as KurogoApplication
            // The activity is read each time the menu shows, and menu links go onto the shared
            // request flow with tryEmit, so they pass the handler chain like any other request.
            userMenuComponent(get(named("appScope")), get(), { monitor.currentActivity.value }, get<ApiSequencer>().sites,
                get<kotlinx.coroutines.flow.MutableSharedFlow<api.sequencer.LocateSiteResponse>>(named("siteChoices"))::tryEmit) { application.contentRequests.tryEmit(it) }
        }
        // The lists of sites the user menu's selectors hand to the site chooser.
        single(named("siteChoices")) { kotlinx.coroutines.flow.MutableSharedFlow<api.sequencer.LocateSiteResponse>(extraBufferCapacity = 1) }
        single {
            val tabbedContent: TabbedContentViewModel = get()
            // Resolving the locate-site chooser here builds it together with the content
            // initializer; the value itself is not kept.
            getOrNull<app.location.LocateSiteRequest>()
            // Each request on the shared flow is offered to the handler chain inside filter, so
            // handling happens while filtering and only requests answered Unhandled reach the
            // tabs. The badge starts hidden; counts 3 then 0 give VisibleBadge(3) then
            // HiddenBadge, and null counts are skipped.
            ContentInitializer(
                scope = get(named("appScope")),
                helloFlow = getOrNull<Flow<HelloApiResponse?>>(named("helloFlow")) ?: emptyFlow(),
                multi = get(),
                screenViewModel = get(),
                title = tabbedContent,
                error = get<app.content.viewmodel.NavigationMenuViewModel>(),
                bottomNavigation = get(),
                toolbar = get(),
                requests = get<CompositeContentRequestHandler>().let { handlers -> (androidContext() as KurogoApplication).contentRequests.filter { handlers.handleContentRequest(it) is ContentRequestResult.Unhandled } },
                apiSequencer = getOrNull<ApiSequencer>(),
                messagingBadge = get<ApiSequencer>().unreadMessageCount.filterNotNull().map { if (it > 0) app.bottomnav.BadgeConfiguration.VisibleBadge(it) else app.bottomnav.BadgeConfiguration.HiddenBadge }.onStart { emit(app.bottomnav.BadgeConfiguration.HiddenBadge) },
                userMenuPresenter = get(),
                pages = get(),
                loginRequests = get(named("loginRequests")),
            )
        }
        // The links the screen is started with (ModuleActivity.handleIntent): a messaging link waits for login, the hello and the tabs, then selects the messaging tab.
        // Opens a request in the tab of an index (app links, links naming another tab), or in the shown tab without one.
        single<ContentRequestTracker>(named("tabSwitch")) {
            val application = androidContext() as KurogoApplication
            { index, request ->
                val initializer: ContentInitializer = get()
                // Every call launches its own coroutine on the main thread, so the caller never
                // waits.
                initializer.scope.launch(Dispatchers.Main) {
                    // the tab's pipeline becomes the active one once the tabs' pipelines are shown; the bar follows it (ContentInitializer)
                    if (index != null) { initializer.multi.pipelineStateHolder.first { it.pipelines.size > index }; initializer.multi.selectPipeline(index, false, false) }
                    // emit suspends while the shared flow's buffer is full instead of dropping the
                    // request.
                    application.contentRequests.emit(request)
                }
            }
        }
        single {
            val initializer: ContentInitializer = get()
            val sequencer: ApiSequencer = get()
            // messagingEnabled becomes a Unit signal each time it is true, and false values are
            // dropped; the resolver also follows the sequencer's hello and login state.
            app.content.MessagingSourceResolver(get(named("appScope")), sequencer.helloFlow, sequencer.loginRequestState, initializer.messagingEnabled.filter { it }.map { }, get(named("tabSwitch")))
        }
        // The session a plugin screen tells the URL it opens (plugin.LoadUrlTask); the URL itself comes back as the screen's result (below).
        single { PluginSession(get(named("appScope"))) }
        // What a plugin screen opened by a plugin link (request 45) hands back: a menu link chosen
        // there (result 111, extra "url", see PluginMenuItem) opens as content; anything else opens nothing.
        single {
            val application = androidContext() as KurogoApplication
            // A result whose url KurogoRouteParser cannot parse also becomes EmptyResult, as do
            // results with missing data or url.
            val results = application.eventBus.events.filterIsInstance<app.activity.ActivityResultData>().filter { it.requestCode == 45 }
                .map { result -> result.data?.takeIf { result.resultCode == 111 }?.getStringExtra("url")?.let(renvitro.KurogoRouteParser::parse)?.let { plugin.UrlResult(it) } ?: plugin.EmptyResult.INSTANCE }
            // A null request loads nothing; a non-null one goes into a tab through
            // ContentPipelineController2.loadContent, with the controller resolved at that moment.
            plugin.PluginResultHandler(get(named("appScope")), app.function.RowMapper<ContentRequest?, Unit> { request -> request?.let { ContentPipelineController2.loadContent(get(), it) } }, results)
        }
        // The handlers the screen's content requests pass before they load in a tab: a plugin URL opens its plugin screen; a page's kgobridge call runs its bridge command.
        // A page state change goes to the sequencer; tel:/mailto:/sms:, intent:, download and _renvitro_externalbrowser=1 links go to their apps; an app link (type "app") or a site-switch link (type "site", _renvitro_siteswitch naming a site of the sites reply) asks that site for the hello.
        single {
            val monitor: ActivityLifecycleMonitor = get()
            // Resolving it builds the plugin result handler whenever this chain is built; the
            // value is not needed here.
            get<plugin.PluginResultHandler>()
            val tabs: ContentPipelineController2 = get()
            // Wraps the tab-switch function as the TabSwitcher the stack handler expects; it
            // passes index and request through unchanged.
            val switchTab = get<ContentRequestTracker>(named("tabSwitch")).let { open -> TabSwitcher { index, request -> open(index, request) } }
            CompositeContentRequestHandler(listOf(
                // the app-scheme login link a login page returns to (kgo://login?...): its login request goes to the sequencer
                app.kgo.login.AppSchemeLoginContentRequestHandler(get(named("loginUrls"))) { tabs.shownPage() },
                get<app.kgo.login.CachedTokenLoginRenviTroContentRequestHandler>(),
                get<app.kgo.login.ExternalLoginRenviTroContentRequestHandler>(),
                // a login link for the in-app browser (_kgologin_native_browser_context=internal): the login page in a content dialog
                get<app.kgo.login.InternalLoginRenviTroContentRequestHandler>(),
                content.requesthandler.kgobridge.PageStateChangeKgoBridgeContentRequestHandler(get(named("appScope")), get<ApiSequencer>().pageStateChangeKgoUrls as kotlinx.coroutines.flow.MutableSharedFlow<renvitro.RenviTro>),
                content.requesthandler.kgobridge.JavaScriptKgoBridgeContentRequestHandler(get(named("appScope")), get()) { monitor.getActivity() },
                // a link naming another tab (_renvitro_nativetab) opens in that tab: the handler is made for the active tab's stack
                object : app.requesthandler.ContentRequestHandler {
                    // The stack handler is rebuilt on every call from the active stack and the
                    // current pipeline state, so it follows tab changes. The id lookup turns a
                    // stack's cacheName into a pipeline index: with stacks a, b, c, id b gives 1
                    // and an unknown id gives null instead of -1.
                    fun active() = tabs.activeStack()?.let { stack -> tabs.pipelineStateHolder.value.let { state ->
                        app.contenthandler.ContentStackRenviTroContentRequestHandler(stack, { id: Any? -> state.pipelines.indexOfFirst { it.pipeline.contentStack.cacheName == id }.takeIf { it >= 0 } }, switchTab) } }
                    // With no active stack, no request is claimed.
                    override fun canHandleContentRequest(contentRequest: ContentRequest) = active()?.canHandleContentRequest(contentRequest) == true
                    // Expects an active stack, as there was when canHandleContentRequest answered
                    // true; a new handler is built here rather than reused.
                    override fun handleContentRequest(contentRequest: ContentRequest) = active()!!.handleContentRequest(contentRequest)
                },
                app.contenthandler.ContactRenviTroContentRequestHandler(androidContext()),
                app.contenthandler.IntentRenviTroContentRequestHandler(androidContext()),
                app.contenthandler.DownloadRenviTroContentRequestHandler(app.content.ContentRequestLauncher(androidContext(), get(named("appScope")), DownloadManagerFacade(androidContext()), app.download.DownloadResultHandler(androidContext()), get())::launchRequest),
                app.contenthandler.InternalBrowserRenviTroContentRequestHandler { ContentPipelineController2.loadContent(get(), it) },
                app.contenthandler.ExternalBrowserRenviTroContentRequestHandler(get(named("appScope")), { monitor.getActivity() }, get<ApiSequencer>().configHolder.configFlow.map { it?.theme?.navbarColors?.background }),
                app.contenthandler.AppSwitchRenviTroContentRequestHandler(get<ApiSequencer>().siteRequestRepository, get(named("appScope"))),
                app.contenthandler.SiteSwitchRenviTroContentRequestHandler(get<ApiSequencer>().siteRequestRepository, get<ApiSequencer>().sites, get(named("appScope"))),
                PluginRenviTroContentRequestHandler(get(named("appScope")), { monitor.getActivity() }) { Timber.i("No plugin service takes %s", it.renviTro.url) },
            ))
        }
        // A login link's params: the login request they ask for is POSTed by the sequencer (its
        // loginRequestState follows the reply).
        single<app.loginparams.LoginParamsHandler>(named("loginUrls")) {
            val sequencer: ApiSequencer = get()
            // Params that yield no login request change nothing; otherwise the request replaces
            // the sequencer's loginUrls value.
            app.loginparams.LoginParamsHandler { params -> params.loginRequest()?.let { sequencer.loginUrls.value = it } }
        }
        // The login workflow's collaborators: the login replies and activity results, the site's
        // hello, the active tab's stack (a login's referrer), the route maker, and what a reply
        // changes in the app lock (LoginWorkflow: its lock settings, the biometric opt-in). Each
        // finished login is logged and its side effects run (LoginResponseLoader).
        single {
            val sequencer: ApiSequencer = get()
            val scope: CoroutineScope = get(named("appScope"))
            val tabs: ContentPipelineController2 = get()
            val monitor: ActivityLifecycleMonitor = get()
            val lock = login.LoginWorkflow((androidContext() as KurogoApplication).appLockStore, scope) { monitor.getActivity() }
            // State-reading collaborators, such as the hello reply and the active stack, are
            // lambdas read at call time. loadLoginResponses starts in the app scope when this
            // single is first built, not when the module loads.
            app.content.LoginWorkflowDependencies(sequencer.loginRequestState, (androidContext() as KurogoApplication).eventBus.events,
                app.di.AppLinkGetter { sequencer.helloResponseFlow.value }, login.LoginRequestFactory(app.di.ConfigResetter { tabs.activeStack() }), app.di.AppLockUpdater(lock::onLoginApiResponse),
                object : app.di.ContentAccessPolicy {}, app.di.DeviceInformationProvider.CURRENT, app.logging.Logger(), app.di.RenviTroFactory(renvitro.KurogoRouteParser::parse),
            ).also { scope.launch { it.loadLoginResponses() } }
        }
        // What the main screen does after a login (the workflow's outcomes, which the content
        // initializer loads in the active tab): a signed-in site's hello is asked for again, and
        // the login dialog closes once the login goes on to a page or the hello.
        single(named("loginRequests")) {
            val sequencer: ApiSequencer = get()
            // With no login dialog fragment held, fragmentCache is null and nothing is dismissed.
            val dialog: app.modal.ModalContentPresenter = get(named("internalLogin"))
            // onEach is lazy: dismissals and hello requests happen only while someone collects
            // this flow. Outcomes whose contentRequest() is null run their side effects and are
            // then dropped.
            get<app.content.LoginWorkflowDependencies>().loginRequests().onEach { outcome ->
                if (outcome is app.content.AuthSuccessLoginRequired || outcome is app.content.RouteRequest || outcome is app.content.ContentLoad) dialog.fragmentCache?.dismiss()
                if (outcome is app.content.AuthSuccessLoginRequired) sequencer.doHelloRequest()
            }.mapNotNull { it.contentRequest() }
        }
        // A login link the device keeps a token for: the biometric challenge, then the token's
        // login page; its retry/logout dialog signs out with the site's logout token. The pages it
        // opens go on to the content.
        single {
            val application = androidContext() as KurogoApplication
            val scope: CoroutineScope = get(named("appScope"))
            val monitor: ActivityLifecycleMonitor = get()
            // The preferences are set once, when this handler is first resolved, before any of its
            // logins start.
            login.LoginEnvironment.init(app.auth.Preferences.global())
            // A login URL that KurogoRouteParser cannot parse opens nothing; a parsed one goes
            // onto the shared request flow as a page request.
            val open = app.loginparams.LoginParamsHandler { params ->
                renvitro.KurogoRouteParser.parse(params.loginUrl)?.let { application.contentRequests.tryEmit(ContentRequest(it, PageRequest(params.loginUrl!!))) }
            }
            // Each login session gets the activity current when that login starts, along with the
            // success and logout callbacks the handler passes in.
            app.kgo.login.CachedTokenLoginRenviTroContentRequestHandler(application, scope, open) { url, onLogin, onLogout ->
                login.LoginSession(monitor.getActivity(), scope, url, { onLogin(it) }, onLogout)
            }
        }
        // A login link for the browser (not the in-app page): one login at a time, in the Custom Tab
        // login (TabLoginActivity) with the site's toolbar colour; the flag clears on a login reply
        // or when the tab is cancelled. The browser comes back through LoginActivity; without a
        // referrer of its own, the login is referred from the active tab's shown page.
        single {
            val application = androidContext() as KurogoApplication
            // The cast expects LoginWorkflowFilter to pass only LoginState.Finished states, and
            // finished states without a reply are dropped. Without a sequencer there are no
            // replies.
            val logins = getOrNull<ApiSequencer>()?.loginRequestState?.let { states -> kotlinx.coroutines.flow.flow { states.collect(app.content.LoginWorkflowFilter(this)) } }?.mapNotNull { (it as login.LoginState.Finished).loginApiResponse } ?: emptyFlow()
            app.kgo.login.ExternalLoginPresenter(get(named("appScope")), get(), { application }, logins,
                application.eventBus.events.filterIsInstance<app.activity.ActivityResultData>()) { get<ContentPipelineController2>().shownPage() }
        }
        single {
            // Only configs with a navbar background pass, so the login tab waits for a colour
            // instead of getting null.
            val colors = get<ApiSequencer>().configHolder.configFlow.mapNotNull { it?.theme?.navbarColors?.background }
            app.kgo.login.ExternalLoginRenviTroContentRequestHandler(get(), androidContext(), app.di.ContentIdFlow(colors))
        }
        // The locate-site chooser: each locate-site answer, and each list of the user menu's site
        // selectors, is listed on the current activity; a picked link asks for that site's hello
        // (HelloApiRequest) or locates again.
        single {
            val sequencer: ApiSequencer = get()
            val monitor: ActivityLifecycleMonitor = get()
            val scope: CoroutineScope = get(named("appScope"))
            val application = androidContext() as KurogoApplication
            // Both answer sources are merged, so a locate-site reply and a user-menu list reach
            // the chooser the same way; content links it opens go onto the shared request flow.
            app.location.LocateSiteRequest(kotlinx.coroutines.flow.merge(sequencer.locateSite, get<kotlinx.coroutines.flow.MutableSharedFlow<api.sequencer.LocateSiteResponse>>(named("siteChoices"))), { monitor.currentActivity.value }, { request: ContentRequest -> application.contentRequests.tryEmit(request) }) { request: api.sequencer.ApiRequest ->
                scope.launch {
                    // Each API request runs in its own coroutine. A hello goes to the launch URL
                    // the site repository resolves, with the request's params or an empty map;
                    // other request types do nothing.
                    when (request) {
                        is api.sequencer.HelloApiRequest -> sequencer.loadHello(sequencer.siteRequestRepository.resolveLaunchUrl(), request.params ?: emptyMap())
                        is api.sequencer.LocateSiteApiRequest -> sequencer.requestLocateSite()
                    }
                }
            }
        }
        // Content dialogs: the registry of their dependencies, the binders they take (the screen's,
        // with the dialog's own for its WebViewState), and the presenter of the internal login's dialog.
        single { app.modal.ModalDependenciesRegistry() }
        single {
            // The pair added with + replaces the WebViewState entry, so dialogs bind WebViewState
            // with ContentDialogViewModelBinder while the screen's factory keeps
            // ContentPageViewModelBinder. Every other binder is shared.
            app.content.viewbinding.ViewBinderRegistry(get<BinderFactory>().binders + (WebViewState::class.java to { app.modal.ContentDialogViewModelBinder() }))
        }
        single(named("internalLogin")) {
            val scope: CoroutineScope = get(named("appScope"))
            val monitor: ActivityLifecycleMonitor = get()
            val errors = get<ContentRequestErrorHandler>()
            // The dialog gets its own pipeline creator, lookup and fetcher. That fetcher has no
            // browser-control colours and its native-content hook always returns null.
            app.modal.ModalContentPresenter(scope, get(), get<ApiSequencer>().configHolder.configFlow, errors, { monitor.getActivity() },
                ContentRequestPipelineCreator { ContentStack(scope, NavigationParentRepository, it) }, webFetcher(scope, emptyFlow()) { null }, ContentRequestLookup(scope))
        }
        // Native-browser login links open in the internal login's dialog (internal login is on for
        // the tabs' handler chain); the login is referred from the active tab's shown page.
        single {
            val tabs: ContentPipelineController2 = get()
            // The browser login handler is passed as a lambda, so it is resolved when a login
            // needs it, not when this handler is built.
            app.kgo.login.InternalLoginRenviTroContentRequestHandler(
                { get<app.kgo.login.ExternalLoginRenviTroContentRequestHandler>() },
                get(named("internalLogin")),
                true,
            ) { tabs.shownPage() }
        }
    }
}

/** Opens the error screen (ErrorActivity) with [title] and [message]. */
private fun showError(context: android.content.Context, title: String?, message: String?) =
    context.startActivity(android.content.Intent(context, welbemex.kurogo.activity.ErrorActivity::class.java)
        .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra("error_title", title)
        .putExtra("error_message", message))

/** The active tab's content stack. */
private fun ContentPipelineController2.activeStack() =
    pipelineStateHolder.value.let { state -> state.pipelines.getOrNull(state.activePipelineIndex)?.pipeline?.contentStack }

/** The route of the page the active tab shows (a login's referrer). */
private fun ContentPipelineController2.shownPage() = activeStack()?.stackState?.value?.result?.source

/**
 * Loads web pages for a stack (the tabs' and the internal login dialog's): their links go to the
 * screen's content requests; [nativeContent] gives a page the app shows natively, if any.
 */
private fun org.koin.core.scope.Scope.webFetcher(scope: CoroutineScope, browserControlColors: Flow<theme.BrowserControlColors>,
                                                 nativeContent: suspend (content.stack.RequestContent) -> app.nativecontent.ContentLoadResult?): ContentFetcher {
    // A new creator and fetcher are built on every call, so the tabs and the dialog each get their
    // own.
    val application = androidContext() as KurogoApplication
    // Page background follows the theme's bodyBackground, and a page's links go onto the shared
    // request flow with tryEmit, so they pass the handler chain like any request.
    val creator = WebContentViewModelCreator(get(), get(), DownloadManagerFacade(application),
        getOrNull<ApiSequencer>()?.configHolder?.configFlow?.mapNotNull { it?.theme }?.map { app.theme.ColorValue(it.bodyBackground) } ?: emptyFlow(),
        browserControlColors = browserControlColors,
        linkRequests = { application.contentRequests.tryEmit(it) }, activityLifecycleMonitor = get(),
        activityResults = application.eventBus.events.filterIsInstance<app.activity.ActivityResultData>())
    // When a request gives nothing to show, the fetcher only logs its URL.
    return ContentFetcher(scope, get(), get(), get(), creator, get(), { Timber.i("No page to show for %s", it.renviTro.url) }, nativeContent)
}
