package api.sequencer

import android.content.Context
// The DI types of these four constructor values are not in the build; the sequencer only holds them.
import kotlin.Any as ContentDownloader
import kotlin.Any as LocationServiceFactory
import kotlin.Any as LocationSwitchHandler
import kotlin.Any as RepositoryProvider
import kotlin.Any
import app.error.AppError
import app.location.LastKnownLocationSourceImpl
import app.location.LocationSourceSelector
import app.location.LocationRequestConfig
import app.location.LocationRequester
import app.location.LocationResult
import app.page.LaunchUrlStore
import renvitro.RenviTro
import com.fasterxml.jackson.databind.JsonNode
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import android.os.Bundle
import app.resources.AndroidResourceProvider
import app.resources.ResourceProvider
import content.ContentRequestErrorHandler
import http.ApiRequestRunnerHttp
import json.JsonHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.catch
import login.LoadedItem
import login.LoginState
import navigation.NavigationState

class ApiSequencer(
        context: Context,
        val coroutineScope: CoroutineScope,
        val resourceProvider: ResourceProvider,
        val apiRequestRunner: ApiRequestRunner,
        val locationProviderForLocateSite: LocationRequester,
        val siteRequestRepository: LaunchUrlStore,
        loginUrlWithOptionalOverriddenReturnUrl: MutableStateFlow<LoadedItem>,
        newRequests: SharedFlow<NewRequest>,
        pageStateChangeKgoBridgeRenviTro: SharedFlow<RenviTro>,
        val locationServiceFactory: LocationServiceFactory?,
        val contentRequestErrorHandler: ContentRequestErrorHandler,
        val repositoryProvider: RepositoryProvider?,
        val locationSwitchHandler: LocationSwitchHandler?,
        val contentDownloader: ContentDownloader?
) {
    data class LatLong(val latitude: String, val longitude: String)

    val appContext: Context = context.applicationContext

    // Incoming flows
    // An item without a login URL (the start value) is no login request.
    val loginUrlProvider: Flow<LoadedItem> = loginUrlWithOptionalOverriddenReturnUrl.filter { it.getLoadedUri() != null }
    val newRequests: Flow<NewRequest> = newRequests
    val pageStateChangeKgoUrls: Flow<RenviTro> = pageStateChangeKgoBridgeRenviTro
    var pendingRequest: HelloRequest? = null

    private val apiClient: Lazy<ApiClient> = lazy { ApiClient(appContext, apiRequestRunner) }

    @get:JvmName("getPreferencesLazy")
    val preferences: Lazy<PreferencesStore> = lazy { PreferencesStore(appContext) }

    private val capabilitiesMap = mapOf(
            "_renvitro_capabilities" to listOf("tab_bar", "pageshow", "viewinsettings")
    )

    val configSupplier: Lazy<ConfigSupplier> = lazy { ConfigSupplier() }

    val locationRepository = lazy {
        SequencerLocations(locationProviderForLocateSite, configSupplier.value.supply() as LocationRequestConfig,
                LastKnownLocationSourceImpl(LocationSourceSelector(appContext)) { System.currentTimeMillis() / 1000 })
    }

    // Generic response data, seeded from the cached general API response
    private val generalApiResponse: MutableStateFlow<ApiResult?> = MutableStateFlow(
            getPreferences().sharedPreferences.get().getString("generalApiResponseKey", null)?.let { cached ->
                try {
                    val node = JsonHelper.parse(cached)
                    ApiResult.fromSuccessNode(node) ?: ApiResult.fromErrorNode(node)
                } catch (exception: Exception) {
                    ApiResult.Error(AppError.from(exception))
                }
            }
    )
    /**
     * Every reply published, in order, for the hello/menus/sites/locateSite/messagingRegistration states:
     * the generalApiResponse StateFlow keeps only the latest of replies set in quick succession.
     */
    private val replies = MutableSharedFlow<ApiResult?>(replay = 1, extraBufferCapacity = 64)
    /**
     * Emits only successful results; error and null states are skipped, so subscribers keep the
     * last good response.
     */
    val generalApiResponseEmitter = generalApiResponse.map { it as? ApiResult.Success }.filterNotNull()
    /**
     * Started eagerly with the current value so readers see the cached response immediately.
     */
    val generalApiResponseState = generalApiResponse.stateIn(coroutineScope, SharingStarted.Eagerly, generalApiResponse.value)

    init {
        coroutineScope.launch {
            // A page state change invalidates the pending hello request
            pageStateChangeKgoUrls.collect {
                // Forgets the shared hello request so the next request for the same uri is not
                // merged with one issued before the page change.
                pendingRequest = null
            }
        }

        coroutineScope.launch {
            // Drop the general response once a new login url is loaded
            loginUrlProvider.collect {
                // Only a login item with a loaded uri clears the response; other emissions leave
                // it.
                if (it.getLoadedUri() != null) {
                    generalApiResponse.value = null
                }
            }
        }
    }

    val unreadMessageCount: Flow<Int?> = pageStateChangeKgoUrls.map {
        it.getParam("unreadMessageCountState")?.toIntOrNull()
    }

    val isLoading = MutableStateFlow(false)

    // Hello request status flows
    val helloRequestStatus: StateFlow<NewRequest?> = stateInScope(
            channelFlow { newRequests.collect { send(it) } }
                    .filter { it.url.isNotBlank() }
                    .onEach { isLoading.value = true }
                    .onEach { request ->
                        requestWithCache(request.url, copyWithoutNulls(request.params))?.let { json ->
                            registerRequest(json) { node -> node }
                        }
                        isLoading.value = false
                    }
                    .shareIn(coroutineScope, SharingStarted.Lazily, 1)
    )

    private val menusState = stateInScope(
            merge(
                    flow<MenusResponse?> { emit(generalApiResponse.value?.menus) },
                    channelFlow { replies.collect { send(it) } }
                            .filterNotNull()
                            .map { it.menus }
                            .filterNotNull()
            )
    )
    val menus = menusState.filterNotNull()
    /**
     * True once menus exist; a response without menus does not reset it, because nulls are
     * filtered on the update path.
     */
    val menusFlow = menusState.map { it != null }

    val sites = stateInScope(
            merge(
                    // the sites kept from an earlier start, until a reply brings them again
                    SitesLoader(this).loadSites(),
                    channelFlow { replies.collect { send(it) } }
                            .filterNotNull()
                            .map { it.sites }
                            .filterNotNull()
                            .onEach { SitesLambda(this, null).combine(it, null) }
            )
    )

    val locateSite = stateInScope(
            merge(
                    flow<LocateSiteResponse?> { emit(generalApiResponse.value?.locateSite) },
                    // the locate-site reply kept from an earlier start (LocateSiteSuspendLambda.kt)
                    flow<LocateSiteResponse?> { this.locateSite(this@ApiSequencer) },
                    channelFlow { replies.collect { send(it) } }
                            .filterNotNull()
                            .map { it.locateSite }
                            .filterNotNull()
                            .onEach { locationRepository.value.location() }
                            // kept for the next start (ApiSequencer$_locateSite$3)
                            .onEach { LocateSiteResponseLambda(this, null).invoke(it, null) }
            ),
            false
    )

    val messagingRegistration = stateInScope(
            merge(
                    flow<MessagingRegistration?> { emit(generalApiResponse.value?.messagingRegistration) },
                    // the registration kept from an earlier start
                    MessagingRegistrationLoader(this).loadPreviousResponse(),
                    channelFlow { replies.collect { send(it) } }
                            .filterNotNull()
                            .map { it.messagingRegistration }
                            .filterNotNull()
                            .onEach { (MessagingRegistrationFunction(this, null) as app.function.BiFunction<Any?, Any?, Any?>).combine(it, null) }
            )
    )

    val outboundLink = stateInScope(
            merge(
                    flow<String?> { emit(generalApiResponse.value?.outboundLink) },
                    helloRequestStatus.filterNotNull()
                            .map { generalApiResponse.value?.outboundLink }
                            .filterNotNull()
            ),
            false
    )

    // Pairs of the previous and current api endpoint kgo urls
    val unregisterKgoUrls = helloRequestStatus
            .filterNotNull()
            .map { it.renviTro }
            .filterNotNull()
            .distinctUntilChangedBy { it.toString() }
            .runningFold(UnregisterApiEndpointKgoUrls(null, null)) { previous, current ->
                UnregisterApiEndpointKgoUrls(previous.currentRenviTro, current)
            }
            .stateIn(coroutineScope, SharingStarted.Eagerly, UnregisterApiEndpointKgoUrls(null, null))

    init {
        // Request the site whenever the requested site url changes
        stateInScope(
                siteRequestRepository.siteRequests
                        .map { it?.url }
                        .distinctUntilChanged()
                        .map { url -> url?.let { requestWithCache(it, emptyMap()) } }
                        .map { json -> json?.let { registerRequest(it) { node -> node } } }
                        .filterNotNull(),
                false
        )
    }

    val loginState = channelFlow { loginUrlProvider.collect { send(LoginStatus.from(it)) } }
            .stateIn(coroutineScope, SharingStarted.Lazily, LoginStatus.Unknown)

    val siteConfig = stateInScope(
            loginState.map { it as? LoginStatus.LoggedIn }.map { it?.loadedItem }
    )

    // Started eagerly by default: every reply passes through the one generalApiResponse, so a
    // lazily started state would miss the replies published before its first reader.
    private fun <T> stateInScope(flow: Flow<T>, lazily: Boolean = false) =
            flow.stateIn<T?>(coroutineScope, if (lazily) SharingStarted.Lazily else SharingStarted.Eagerly, null)

    fun getApiClient(): ApiClient {
        return apiClient.value
    }

    fun getPreferences(): PreferencesStore {
        return preferences.value
    }

    private suspend fun requestWithCache(requestUri: String, kgoUrls: Map<String, List<String>>) : String? {
        val pendingRequest = this.pendingRequest
        // Concurrent calls for the same uri share one in-flight deferred instead of issuing a
        // second hello request. Only the most recent uri is tracked, so a request for a different
        // uri replaces the slot and later callers for the earlier uri start a new request.
        if (pendingRequest?.uri == requestUri) {
            return pendingRequest.completableDeferred.await()
        }

        val completableDeferred = HelloRequest(requestUri, CompletableDeferred())
        this.pendingRequest = completableDeferred

        try {
            val location = locationRepository.value.lastKnownLocation()
            val locationKgoUrls = location?.let {
                locationParams(it)
            } ?: emptyMap()

            var jsonResponse: String? = null

            try {
                val helloResponse = getApiClient().getHello(requestUri, LinkedHashMap(
                    capabilitiesMap + locationKgoUrls + kgoUrls
                ))
                helloResponse?.headers?.get("X-Kurogo-Device")?.let {
                    // Only the first value of a repeated header is used; an empty header list leaves
                    // the device unchanged.
                    deviceValue(it)?.let {
                        NavigationState.device = it
                    }
                }
                jsonResponse = helloResponse?.responseJson
            } catch (throwable: Throwable) {
                // Failures are reported on a separate coroutine so this request still completes its
                // deferred with null and never throws to waiters.
                coroutineScope.launch { contentRequestErrorHandler(throwable) }
            }

            if (jsonResponse == null) {
                completableDeferred.completableDeferred.complete(null)
            } else {
                val result = getApiClient().parseResponse(jsonResponse) { node -> node }.result
                // Error code 9 falls back to a request with the device's current location
                if (result is ApiResult.Error && result.error.code == 9) {
                    completableDeferred.completableDeferred.complete(requestGeneral(requestUri, kgoUrls))
                } else {
                    completableDeferred.completableDeferred.complete(jsonResponse)
                }
            }
        } finally {
            // Any path that left the deferred open (a throw or cancellation) releases waiters with null.
            completableDeferred.completableDeferred.complete(null)
            // Cleared before awaiting so the next call for this uri issues a fresh request; callers
            // that captured the deferred earlier still receive its result.
            this.pendingRequest = null
        }
        // Already completed on every path above, so this await returns at once with the shared
        // value.
        return completableDeferred.completableDeferred.await()
    }

    private fun registerRequest(json: String, parser: (JsonNode) -> Any?) : ParsedResponse<*> {
        val response = getApiClient().parseResponse(json, parser)
        // Every parsed response, errors included, replaces the shared state that the derived flows
        // read.
        generalApiResponse.value = response.result
        replies.tryEmit(response.result)
        // A hello reply is kept, so the next start begins with it (read back in generalApiResponse).
        if (response.result.hello != null) {
            getPreferences().sharedPreferences.get().edit().putString("generalApiResponseKey", json).apply()
        }

        return response
    }

    fun copyWithoutNulls(summarizedParams: Map<String, List<String?>>): LinkedHashMap<String, List<String>> {
        val newMap = LinkedHashMap<String, List<String>>()
        for(entry in summarizedParams) {
            // Null entries are dropped but the key is kept, so a key whose values were all null
            // maps to an empty list.
            newMap[entry.key] = entry.value.filterNotNull()
        }
        return newMap
    }

    private fun deviceValue(list: List<String>): String? = list.firstOrNull()

    private suspend fun requestGeneral(requestUri : String, kgoUrls: Map<String,List<String>>) : String? {
        val location = locationRepository.value.location()
        val locationAsStrings = locationParams(location)

        try {
            val helloResponse = getApiClient().getHello(requestUri, LinkedHashMap(
                capabilitiesMap + locationAsStrings + kgoUrls
            ))

            helloResponse?.headers?.get("X-Kurogo-Device")?.let {
                deviceValue(it)?.let {
                    NavigationState.device = it
                }
            }

            return helloResponse?.responseJson

        } catch (throwable: Throwable) {
            coroutineScope.launch { contentRequestErrorHandler(throwable) }
        }
        return null
    }

    fun locationParams(location: LocationResult) : Map<String, List<String>> {
        // Example: a found location at 51.5, -0.12 yields _renvitro_lat = ["51.5"] and _renvitro_lon =
        // ["-0.12"].
        return kotlin.run(fun() : LatLong {
            if (location is LocationResult.Success) {
                return LatLong(location.location.latitude.toString(), location.location.longitude.toString())
            } else {
                // Without a found location both coordinates are sent as "@", so the lat and lon
                // keys are always present.
                return LatLong("@","@")
            }
        }).let {
            mapOf(
                "_renvitro_lat" to listOf(it.latitude),
                "_renvitro_lon" to listOf(it.longitude)
            )
        }
    }

    data class UnregisterApiEndpointKgoUrls(
      val previousRenviTro: RenviTro?,
      val currentRenviTro: RenviTro?
    )


    /**
     * The current site's hello reply (null before one is had, or after an error reply), from every
     * reply in order: a reply that follows at once (menus, sites) doesn't hide the hello.
     */
    val helloResponseFlow: StateFlow<HelloApiResponse?> = replies
            // Replies of the other endpoints (menus, sites...) leave the hello reply as it is, and so
            // does the reply a login drops (its screen stays until the next hello).
            .filter { it != null && (it !is ApiResult.Success || it.hello != null) }
            .map { it?.hello }
            .stateIn(coroutineScope, SharingStarted.Eagerly, generalApiResponse.value?.hello)

    init {
        // The site of each hello reply is the one the next start asks (LaunchUrlStore.resolveLaunchUrl).
        @Suppress("UNCHECKED_CAST")
        val saveKurogoUrl = SaveKurogoUrlLambda(this, null) as suspend (HelloApiResponse?) -> Unit
        coroutineScope.launch { helloResponseFlow.collect { saveKurogoUrl(it) } }
        // Each hello reply names the site's menus endpoint; its menus are requested and published
        // like every other reply (read by menus / menusFlow).
        coroutineScope.launch {
            helloResponseFlow.collectLatest { hello ->
                val menusUrl = hello?.apiEndpoints?.menus ?: return@collectLatest
                try {
                    getApiClient().menus(menusUrl)?.let { json ->
                        // An error reply is not published, so it does not take the hello reply's place.
                        publishIfSuccess(json)
                    }
                } catch (throwable: Throwable) {
                    contentRequestErrorHandler(throwable)
                }
            }
        }
    }

    init {
        // After each successful reply, the sites of the hello reply's base URL are requested
        // (SitesJsonCoroutine) and published (read by sites): SourceFlowCollector's DefaultRequestMapper
        // registers each reply with SitesResponseParser. An error reply is skipped, so it does not take
        // the hello reply's place.
        coroutineScope.launch {
            SourceFlowCollector(channelFlow { SitesJsonCoroutine(this@ApiSequencer)(this) }
                    .filter { parseResponse<Any>(it) { null }.result is ApiResult.Success }, this@ApiSequencer, 1)
                    .catch { contentRequestErrorHandler(it) }
                    .collect { }
        }
    }

    /** Publishes a reply unless it is an error, which would take the hello reply's place. */
    private fun publishIfSuccess(json: String): ApiResult? {
        if (getApiClient().parseResponse(json) { node -> node }.result !is ApiResult.Success) {
            return null
        }
        return registerRequest(json) { node -> node }.result
    }

    /**
     * Asks the hello reply's locate-site endpoint for the site nearest to the device's current
     * location, and publishes the answer (read by locateSite).
     */
    suspend fun requestLocateSite(): LocateSiteResponse? {
        val url = helloResponseFlow.value?.apiEndpoints?.locateSite ?: return null
        val params = LinkedHashMap(locationParams(locationRepository.value.location()))
        val json = getApiClient().postForm(url, params) ?: return null
        return publishIfSuccess(json)?.locateSite
    }

    /**
     * Registers the device's push [deviceToken] with the hello reply's device-register endpoint
     * (keeping the device id and pass key of an earlier registration), and publishes the
     * registration (read by messagingRegistration).
     */
    suspend fun registerDevice(deviceToken: String, appId: String?): MessagingRegistration? {
        val url = helloResponseFlow.value?.apiEndpoints?.deviceRegister ?: return null
        val previous = messagingRegistration.value
        val params = ApiSequencer2.MessagingRequestParams(deviceToken, appId, previous?.deviceId, previous?.passKey)
        val json = getApiClient().postMessaging(url, params) ?: return null
        return publishIfSuccess(json)?.messagingRegistration
    }

    /** The site config (theme, navbar) from each hello reply's site_config endpoint. */
    class ConfigHolder(@JvmField val configFlow: StateFlow<ToolbarConfig?>)

    /** The current site's config, as the toolbar and user menu read it. */
    @JvmField
    val configHolder = ConfigHolder(
            ApiRequestFlow(
                    helloResponseFlow
                            .map { it?.apiEndpoints?.siteConfig }
                            .filterNotNull()
                            .distinctUntilChanged()
                            .map { url -> getApiClient().siteConfig(url, emptyMap()) }
                            .filterNotNull()
                            // An error reply is not published, so it does not take the hello reply's place.
                            .filter { json -> getApiClient().parseResponse(json) { node -> node }.result is ApiResult.Success },
                    this
            )
                    .catch { contentRequestErrorHandler(it) }
                    .stateIn(coroutineScope, SharingStarted.Eagerly, null)
    )

    /** The hello replies, as the content initializer collects them. */
    val helloFlow: Flow<HelloApiResponse?> get() = helloResponseFlow

    /**
     * Requests the hello reply for the site at [url] (the launch URL when not given), publishes
     * it like every other reply and returns it; null when the request failed or gave an error.
     */
    suspend fun doHelloRequest(url: String = siteRequestRepository.resolveLaunchUrl()): HelloApiResponse? {
        val json = requestWithCache(url, emptyMap()) ?: return null
        return registerRequest(json) { node -> node }.result.hello
    }

    /** Reads a reply's envelope; on success [mapper] makes the item of the reply's text. */
    fun <T> parseResponse(json: String, mapper: (String) -> T?): ParsedResponse<T> =
            getApiClient().parseResponse(json) { mapper(json) }

    /**
     * Requests the hello reply for [url] with [params], publishes it, and returns it with its
     * envelope result; null when the request failed.
     */
    suspend fun loadHello(url: String, params: Map<String, List<String>>): ApiResponse<HelloApiResponse>? {
        val json = requestWithCache(url, params) ?: return null
        val result = registerRequest(json) { node -> node }.result
        return ApiResponse(result, result.hello)
    }

    /** The shared reply state, which a page's hash headers update (MenuFunction kind 1). */
    val generalApiResponseFlow: MutableStateFlow<ApiResult?> get() = generalApiResponse

    /**
     * Merges a page's x-kurogo-page-*apihash response headers (names in any case) into the hashes
     * of the current reply (generalApiResponseState); other headers are ignored.
     */
    fun mergePageHashes(headers: Map<String, List<String>>) {
        MenuFunction(this, 1).invoke(headers)
    }

    /** The login URLs to POST (a URL's query is the form); the login flow sets them, see loginRequestState. */
    val loginUrls: MutableStateFlow<LoadedItem> = loginUrlWithOptionalOverriddenReturnUrl

    /** The login POSTs of the login URLs handed in, step by step (started, reply, finished). */
    val loginRequestState: StateFlow<LoginState> = channelFlow { LoginStateCoroutine(this@ApiSequencer) }
            .stateIn(coroutineScope, SharingStarted.Eagerly, LoginState.Idle.INSTANCE)

    companion object {
        /** Parses [request] (a reply's text) as the sequencer's reply, with [preferences] reading its item. */
        @JvmStatic
        fun <T> registerRequest(client: ApiSequencer, request: String, preferences: (String) -> T?): ParsedResponse<T> {
            val response = client.parseResponse(request, preferences)
            client.generalApiResponse.value = response.result
            client.replies.tryEmit(response.result)
            return response
        }

        /**
         * The sequencer as the app makes it: OkHttp requests of [client], the app's global preferences, the
         * site from the manifest's KurogoURL (or the one stored since). It requests the hello reply
         * of that site at once. A login URL set into [loginUrls] is POSTed (see loginRequestState).
         */
        @JvmStatic
        fun create(
                context: Context,
                coroutineScope: CoroutineScope,
                config: Bundle,
                locationRequester: LocationRequester,
                contentRequestErrorHandler: ContentRequestErrorHandler = ContentRequestErrorHandler.LOG,
                loginUrls: MutableStateFlow<LoadedItem> = MutableStateFlow(LoadedItem("")),
                newRequests: SharedFlow<NewRequest> = MutableSharedFlow(),
                /** The app's HTTP client (with the web view's cookie jar). */
                client: okhttp3.OkHttpClient = okhttp3.OkHttpClient(),
        ): ApiSequencer {
            val preferences = PreferencesStore(context).sharedPreferences.get()
            return ApiSequencer(
                    context,
                    coroutineScope,
                    AndroidResourceProvider(context.resources),
                    ApiRequestRunner(ApiRequestRunnerHttp(client), contentRequestErrorHandler),
                    locationRequester,
                    LaunchUrlStore(config, preferences),
                    loginUrls,
                    newRequests,
                    MutableSharedFlow(),
                    null,
                    contentRequestErrorHandler,
                    null,
                    null,
                    null
            )
        }
    }
}
