package api.sequencer

import android.content.Context
import app.di.ContentDownloader
import app.di.LocationServiceFactory
import app.di.LocationSwitchHandler
import app.di.RepositoryProvider
import app.auth.Preferences
import app.auth.PreferencesSource
import app.location.LocationRepository
import app.location.LocationRequestConfig
import app.location.LocationRequester
import app.location.LocationResult
import navigation.NavigationState
import app.page.LaunchUrlStore
import app.resources.ResourceProvider
import com.fasterxml.jackson.databind.ObjectMapper
import content.ContentRequestErrorHandler
import login.LoadedItem
import login.LoginState
import renvitro.RenviTro
import value.ValueSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ApiSequencer(
        context: Context,
        val coroutineScope: CoroutineScope,
        val resourceProvider: ResourceProvider,
        val apiRequestRunner: ApiRequestRunner,
        val locationProviderForLocateSite: LocationRequester,
        val siteRequestRepository: LaunchUrlStore,
        loginUrlWithOptionalOverriddenReturnUrl: MutableStateFlow<LoadedItem?>,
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
    val loginUrlProvider: Flow<LoadedItem?> = loginUrlWithOptionalOverriddenReturnUrl
    val newRequests: Flow<NewRequest> = newRequests
    val pageStateChangeKgoUrls: Flow<RenviTro> = pageStateChangeKgoBridgeRenviTro
    var pendingRequest: HelloRequest? = null

    private val apiClient: Lazy<ApiSequencer2> = lazy { ApiSequencer2(apiRequestRunner, coroutineScope) }

    val preferences: ApiResponseRepository by lazy { ApiResponseRepository { Preferences.getGlobalPreferences() } }

    private val capabilitiesMap = mapOf(
            "_renvitro_capabilities" to listOf("tab_bar", "pageshow", "viewinsettings")
    )

    val configSupplier: Lazy<ConfigSupplier> = lazy { ConfigSupplier(1) }

    val locationRepository = lazy {
        // A stored location is reused for five minutes before a new one is asked for.
        LocationRepository(
                locationProviderForLocateSite,
                configSupplier.value.supply() as LocationRequestConfig,
                5 * 60 * 1000L,
                ValueSource { System.currentTimeMillis() },
                PreferencesSource { preferences.prefsProvider.get() }
        )
    }

    // Generic response data, seeded from the cached general API response
    val generalApiResponse: MutableStateFlow<ApiResult?> = MutableStateFlow(
            preferences.prefsProvider.get().getString("generalApiResponseKey", null)?.let { cached ->
                try {
                    val node = ObjectMapper().readTree(cached)
                    ApiResult.Parser.parseError(node) ?: ApiResult.Parser.parseHashes(node)
                } catch (exception: Exception) {
                    ApiResult.Error(app.error.NativeError.fromException(exception))
                }
            }
    )
    /**
     * Emits only successful results; error and null states are skipped, so subscribers keep the
     * last good response.
     */
    val generalApiResponseEmitter = generalApiResponse.map { it as? ApiResult.Success }.filterNotNull()
    /**
     * Started eagerly with the current value so readers see the cached response immediately.
     */
    val generalApiResponseState = generalApiResponse.stateIn(coroutineScope, SharingStarted.Eagerly, generalApiResponse.value)

    /** The latest hello reply; null until the first one is parsed. */
    private val helloResponse = MutableStateFlow<HelloApiResponse?>(null)
    val helloResponseFlow: StateFlow<HelloApiResponse?> = helloResponse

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
                if (it?.url != null) {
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
                    .onEach { isLoading.value = true }
                    .filter { it.url.isNotBlank() }
                    .onEach { request ->
                        requestWithCache(request.url, copyWithoutNulls(request.params))?.let { json ->
                            registerHello(json)
                        }
                        isLoading.value = false
                    }
                    .shareIn(coroutineScope, SharingStarted.Lazily, 1)
    )

    private val menusState = stateInScope(
            merge(
                    flow { emit(preferences.getValue("menusResponseJson") { json -> MenusResponse.Parser.parse(ObjectMapper().readTree(json)) }) },
                    channelFlow<Any?> {
                        // Reloaded when the menus endpoint or one of the two menu hashes changes
                        combine(
                                helloResponseFlow.map { it?.apiEndpoints?.menus }.distinctUntilChanged(),
                                generalApiResponseEmitter.map { it.navigationMenuApiHash to it.userMenuApiHash }.distinctUntilChanged()
                        ) { url, _ -> url }
                                .filterNotNull()
                                .mapLatest { url -> getApiClient().menus(url) }
                                .filterNotNull()
                                .collect(TokenRequestMapper<Any?>(FlowCollector { send(it) }, this@ApiSequencer))
                    }.filterNotNull().map { it as MenusResponse }
                            .onEach { value -> runStep { MenusResponseLambda(this, null).invoke(value, it) } }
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
                    SitesLoader(this).loadSites(),
                    channelFlow { SitesJsonCoroutine(this@ApiSequencer).invoke(this) }
                            .map { json -> registerRequest(json) { SitesResponseParser.INSTANCE.invoke(it) as SitesResponse? }.item }
                            .filterNotNull()
                            .onEach { value -> runStep { SitesLambda(this, null).combine(value, it) } }
            )
    )

    val locateSite = stateInScope(
            merge(
                    flow<LocateSiteResponse> { locateSite(this@ApiSequencer) },
                    helloResponseFlow.map { it?.apiEndpoints?.locateSite }
                            .distinctUntilChanged()
                            .filterNotNull()
                            .map { url ->
                                val location = locationRepository.value.load()
                                getApiClient().postForm(url, LinkedHashMap(locationParams(location)))
                            }
                            .filterNotNull()
                            .map { json -> registerRequest(json) { LocateSiteParser.INSTANCE.invoke(it) as LocateSiteResponse? }.item }
                            .filterNotNull()
                            .onEach { value -> runStep { LocateSiteResponseLambda(this, null).invoke(value, it) } }
            ),
            false
    )

    /** The push token to register; the registration is (re)sent for each new token. */
    val messagingToken = MutableStateFlow<String?>(null)

    val messagingRegistration = stateInScope(
            merge(
                    MessagingRegistrationLoader(this).loadPreviousResponse(),
                    combine(
                            helloResponseFlow.map { it?.apiEndpoints?.deviceRegister }.distinctUntilChanged().filterNotNull(),
                            messagingToken.filterNotNull()
                    ) { url, token -> url to token }
                            .map { (url, token) ->
                                val previous = preferences.getValue("messagingRegistrationResponseJson") { MessagingRegistration.fromJson(it) }
                                getApiClient().postMessaging(url, ApiSequencer2.MessagingRequestParams(
                                        token, previous?.appId, previous?.deviceId, previous?.passKey))
                            }
                            .filterNotNull()
                            .map { json -> registerRequest(json) { RegisterResponseMapper.INSTANCE.invoke(it) as MessagingRegistration? }.item }
                            .filterNotNull()
                            .onEach { value -> runStep { MessagingRegistrationFunction(this, null).combine(value, it) } }
            )
    )

    val outboundLink = stateInScope(
            helloResponseFlow.map { it?.apiEndpoints?.outboundLink },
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
                siteRequestRepository.launchUrlState
                        .map { it?.url }
                        .distinctUntilChanged()
                        .map { url -> url?.let { requestWithCache(it, emptyMap()) } }
                        .map { json -> json?.let { registerHello(it) } }
                        .filterNotNull(),
                false
        )
    }

    /** States of the login form posts, one set per distinct login url. */
    val loginState: StateFlow<LoginState?> = channelFlow<LoginState?> { LoginStateCoroutine(this@ApiSequencer) }
            .stateIn(coroutineScope, SharingStarted.Lazily, null)

    val siteConfig: StateFlow<ToolbarConfig?> = stateInScope(
            channelFlow<ToolbarConfig?> {
                // Reloaded when the site config endpoint or its hash changes
                combine(
                        helloResponseFlow.map { it?.apiEndpoints?.siteConfig }.distinctUntilChanged(),
                        generalApiResponseEmitter.map { it.siteConfigApiHash }.distinctUntilChanged()
                ) { url, _ -> url }
                        .filterNotNull()
                        .mapLatest { url -> getApiClient().siteConfig(url, emptyMap()) }
                        .filterNotNull()
                        .collect(ApiRequestCollector<ToolbarConfig?>(FlowCollector { send(it) }, this@ApiSequencer))
            }.onEach { value -> runStep { SiteConfigLambda(2, null).combine(value, it) } }
    )

    private fun <T> stateInScope(flow: Flow<T>, lazily: Boolean = true) =
            flow.stateIn(coroutineScope, if (lazily) SharingStarted.Lazily else SharingStarted.Eagerly, null)

    fun getApiClient(): ApiSequencer2 {
        return apiClient.value
    }

    fun <T> parseResponse(json: String, mapper: (String) -> T?): ParsedResponse<T> =
            ApiSequencer2.parseResponse(json, mapper)

    private suspend fun requestWithCache(requestUri: String, kgoUrls: Map<String, List<String>>) : String? {
        val pendingRequest = this.pendingRequest
        // Concurrent calls for the same uri share one in-flight deferred instead of issuing a
        // second hello request. Only the most recent uri is tracked, so a request for a different
        // uri replaces the slot and later callers for the earlier uri start a new request.
        if (pendingRequest?.uri == requestUri) {
            return pendingRequest.completableDeferred.await() as String?
        }

        val completableDeferred = HelloRequest(requestUri, CompletableDeferred<String?>())
        this.pendingRequest = completableDeferred

        val location = locationRepository.value.cached()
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
            val result = parseResponse(jsonResponse) { node -> node }.result
            // Error code 9 falls back to a request with the device's current location
            if (result is ApiResult.Error && result.kurogoError.code == 9) {
                completableDeferred.completableDeferred.complete(requestGeneral(requestUri, kgoUrls))
            } else {
                completableDeferred.completableDeferred.complete(jsonResponse)
            }
        }

        // Cleared before awaiting so the next call for this uri issues a fresh request; callers
        // that captured the deferred earlier still receive its result.
        this.pendingRequest = null
        // Already completed on every path above, so this await returns at once with the shared
        // value.
        return completableDeferred.completableDeferred.await() as String?
    }

    private fun <T> registerRequest(json: String, parser: (String) -> T?) : ParsedResponse<T> {
        val response = parseResponse(json, parser)
        // Every parsed response, errors included, replaces the shared state that the derived flows
        // read, and is kept for the next start.
        generalApiResponse.value = response.result
        preferences.putValue("generalApiResponseKey", json) { it }

        return response
    }

    /** Registers a hello reply and publishes the parsed hello, caching it and the site URL. */
    private suspend fun registerHello(json: String): ParsedResponse<HelloApiResponse> {
        val response = registerRequest(json) { EntryPointDependenciesImpl(1).invoke(it) as HelloApiResponse? }
        response.item?.let { hello ->
            helloResponse.value = hello
            runStep { SaveKurogoUrlLambda(this, null).invoke(hello, it) }
            runStep { HelloRequestStatusLambda(this, null).invoke(SuccessResult(hello), it) }
        }
        return response
    }

    /** Requests and registers the hello reply for [url]; null when the request fails. */
    suspend fun loadHello(url: String, params: Map<String, List<String>>): ApiResponse<HelloApiResponse>? =
            requestWithCache(url, params)?.let { json ->
                registerHello(json).let { ApiResponse(it.result, it.item) }
            }

    /** Runs one of the sequencer's suspend steps (the *Lambda classes) in the calling coroutine. */
    private suspend fun runStep(step: (Continuation<Any?>) -> Any?): Any? =
            suspendCoroutineUninterceptedOrReturn { continuation -> step(continuation) }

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
        val location = locationRepository.value.load()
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

    companion object {
        /** Registers [request]'s reply with [client] and maps it with [preferences]. */
        @JvmStatic
        fun <T> registerRequest(client: ApiSequencer, request: String, preferences: (String) -> T?): ParsedResponse<T> =
                client.registerRequest(request, preferences)
    }
}
