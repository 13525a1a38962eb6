package api.sequencer

import android.content.Context
import app.di.ContentDownloader
import app.di.LocationServiceFactory
import app.di.LocationSwitchHandler
import app.di.RepositoryProvider
import app.error.AppError
import app.location.LocationRepository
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
    val loginUrlProvider: Flow<LoadedItem> = loginUrlWithOptionalOverriddenReturnUrl
    val newRequests: Flow<NewRequest> = newRequests
    val pageStateChangeKgoUrls: Flow<RenviTro> = pageStateChangeKgoBridgeRenviTro
    var pendingRequest: HelloRequest? = null

    private val apiClient: Lazy<ApiClient> = lazy { ApiClient(appContext, apiRequestRunner) }

    val preferences: Lazy<PreferencesStore> = lazy { PreferencesStore(appContext) }

    private val capabilitiesMap = mapOf(
            "_renvitro_capabilities" to listOf("tab_bar", "pageshow", "viewinsettings")
    )

    val configSupplier: Lazy<ConfigSupplier> = lazy { ConfigSupplier() }

    val locationRepository = lazy {
        LocationRepository(appContext, locationProviderForLocateSite)
    }

    // Generic response data, seeded from the cached general API response
    private val generalApiResponse: MutableStateFlow<ApiResult?> = MutableStateFlow(
            getPreferences().sharedPreferences.get().getString("generalApiResponseKey", null)?.let { cached ->
                try {
                    val node = JsonParser.parse(cached)
                    ApiResult.fromSuccessNode(node) ?: ApiResult.fromErrorNode(node)
                } catch (exception: Exception) {
                    ApiResult.Error(AppError.from(exception))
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
        it.get("unreadMessageCountState")?.toIntOrNull()
    }

    val isLoading = MutableStateFlow(false)

    // Hello request status flows
    val helloRequestStatus: StateFlow<NewRequest?> = stateInScope(
            channelFlow { newRequests.collect { send(it) } }
                    .onEach { isLoading.value = true }
                    .filter { it.url.isNotBlank() }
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
                    flow { emit(generalApiResponse.value?.menus) },
                    channelFlow { generalApiResponse.collect { send(it) } }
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
                    channelFlow { generalApiResponse.collect { send(it) } }
                            .filterNotNull()
                            .map { it.sites }
                            .filterNotNull()
            )
    )

    val locateSite = stateInScope(
            merge(
                    flow { emit(generalApiResponse.value?.locateSite) },
                    channelFlow { generalApiResponse.collect { send(it) } }
                            .filterNotNull()
                            .map { it.locateSite }
                            .filterNotNull()
                            .onEach { locationRepository.value.location() }
            ),
            false
    )

    val messagingRegistration = stateInScope(
            merge(
                    flow { emit(generalApiResponse.value?.messagingRegistration) },
                    channelFlow { generalApiResponse.collect { send(it) } }
                            .filterNotNull()
                            .map { it.messagingRegistration }
                            .filterNotNull()
            )
    )

    val outboundLink = stateInScope(
            merge(
                    flow { emit(generalApiResponse.value?.outboundLink) },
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

    private fun <T> stateInScope(flow: Flow<T>, lazily: Boolean = true) =
            flow.stateIn(coroutineScope, if (lazily) SharingStarted.Lazily else SharingStarted.Eagerly, null)

    private fun getApiClient(): ApiClient {
        return apiClient.value
    }

    private fun getPreferences(): PreferencesStore {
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

        // Cleared before awaiting so the next call for this uri issues a fresh request; callers
        // that captured the deferred earlier still receive its result.
        this.pendingRequest = null
        // Already completed on every path above, so this await returns at once with the shared
        // value.
        return completableDeferred.completableDeferred.await()
    }

    private fun registerRequest(json: String, parser: (JsonNode) -> Any?) : ParsedResponse {
        val response = getApiClient().parseResponse(json, parser)
        // Every parsed response, errors included, replaces the shared state that the derived flows
        // read.
        generalApiResponse.value = response.result

        return response
    }

    private fun copyWithoutNulls(summarizedParams: Map<String, List<String?>>): LinkedHashMap<String, List<String>> {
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

    private fun locationParams(location: LocationResult) : Map<String, List<String>> {
        // Example: a found location at 51.5, -0.12 yields _renvitro_lat = ["51.5"] and _renvitro_lon =
        // ["-0.12"].
        return kotlin.run(fun() : LatLong {
            if (location is LocationResult.Found) {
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

}
