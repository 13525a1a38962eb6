/*
 * Builds Kurogo endpoint URLs, adds form fields as query parameters, and runs each fetch through a
 * per-endpoint list so that concurrent callers of the same URL share one in-flight request. Each
 * endpoint method parses its URL with KurogoRouteParser, calls fillForm, takes the absolute URL
 * and hands it to deduplicateRequest along with that endpoint's own list. deduplicateRequest
 * reuses an active deferred for the URL or launches runApiRequest in scope to complete a new one.
 * It cancels every other entry in the list and leaves the list holding only the returned entry.
 * The parseResponse overloads turn a reply's JSON into a ParsedResponse, mapping the body only
 * when the envelope is a success.
 */
package api.sequencer

import api.sequencer.ApiRequestRunner.ApiResponse
import app.error.NativeError
import json.JsonHelper
import renvitro.KurogoRoute
import renvitro.KurogoRouteParser
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import android.content.Context
import com.fasterxml.jackson.databind.JsonNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * scope runs every fetch that deduplicateRequest launches, so a fetch outlives the caller that
 * started it.
 */
class ApiSequencer2(val apiRequestRunner: ApiRequestRunner, val scope: CoroutineScope) {
	/**
	 * Each endpoint has its own list, which is also the lock in deduplicateRequest; lazy's default
	 * synchronized mode gives one list instance per property, so every caller locks the same
	 * object.
	 */
	private val helloRequests by lazy{mutableListOf<RequestUrlAndRequestDeferred>()}
	private val loginRequests by lazy{mutableListOf<RequestUrlAndRequestDeferred>()}
	private val linkRequests by lazy{mutableListOf<RequestUrlAndRequestDeferred>()}
	private val sitesRequests by lazy{mutableListOf<RequestUrlAndRequestDeferred>()}
	private val authHelloRequests by lazy{mutableListOf<RequestUrlAndRequestDeferred>()}
	private val messagingRequests by lazy{mutableListOf<RequestUrlAndRequestDeferred>()}
	private val accountRequests by lazy{mutableListOf<RequestUrlAndRequestDeferred>()}
	private val menusRequests by lazy{mutableListOf<RequestUrlAndRequestDeferred>()}
	private val siteConfigRequests by lazy{mutableListOf<RequestUrlAndRequestDeferred>()}

	companion object {
		// Returns the still active request for this URL, cancelling every other pending request
		fun takeExistingRequest(url: String, collection: MutableCollection<RequestUrlAndRequestDeferred>): Deferred<ApiResponse?>? {
			// This lock is reentrant, and deduplicateRequest already holds it when it calls here.
			synchronized(collection) {
				// find takes the first entry with this URL, and takeIf drops it once its deferred
				// has completed or been cancelled, so a finished reply is never reused and a fresh
				// fetch starts.
				val pair = collection.find{(requestUrl, _) ->
					requestUrl == url
				}?.takeIf{(_, deferred) -> deferred.isActive}
				// When there is no active match, pair is null and every entry is cancelled; a
				// caller still awaiting a cancelled deferred gets a CancellationException.
				val others = collection.filter {it != pair}
				others.forEach{(_, deferred) -> deferred.cancel()}

				return pair?.deferred
			}
		}

		fun <T> parseResponse(responseJson: String, mapper: (String) -> T?): ParsedResponse<T> {
			val error = try {
				// A non-null result from parseError wins; otherwise parseHashes decides the
				// result, and any exception while parsing becomes an ApiResult.Error.
				JsonHelper.parse(responseJson).let{ApiResult.Parser.parseError(it) ?: ApiResult.Parser.parseHashes(it)}
			} catch (e: Exception) {
				ApiResult.Error(NativeError.fromException(e))
			}

			// The mapper runs only for an ApiResult.Success, so item is null on any error.
			val item = mapper.takeIf {error is ApiResult.Success}?.invoke(responseJson)

			return ParsedResponse(error, item)
		}
	}

	fun fillForm(builder: KurogoRoute, map: Map<String, List<String>>) {
		// An empty value list maps to null and adds the name with a null value; otherwise the
		// values are comma-joined, e.g. ids with ["1", "2"] gets the value "1,2".
		map.forEach{(name, valuesOrEmptyList) -> when (val values = valuesOrEmptyList.takeIf{it.isNotEmpty()}) {
			null -> builder.addQueryParam(name, null as String?)
			else -> builder.addQueryParam(name, values.joinToString(","))
		}}
	}

	// Shares one request between callers asking for the same URL
	suspend fun deduplicateRequest(url: String, collection: MutableCollection<RequestUrlAndRequestDeferred>): ApiResponse? {
		// The lock covers only choosing or creating the deferred; await runs after it is released,
		// so other callers can join while the fetch is in flight.
		return synchronized(collection) {
			(takeExistingRequest(url, collection) ?: CompletableDeferred<ApiResponse?>().also {
				// The fetch runs in the class scope, not the caller's, so cancelling one awaiting
				// caller doesn't stop a request that others share.
				scope.launch {
					runApiRequest(it, this@ApiSequencer2, url)
				}
			}).also {
				// Afterwards the list holds exactly one entry, the deferred just returned.
				collection.clear()
				collection.add(RequestUrlAndRequestDeferred(url, it))
			}
		}.await()
	}

	@Suppress("unused")
	data class RequestUrlAndRequestDeferred(val requestUrl: String, val deferred: Deferred<ApiResponse?>)

	data class MessagingRequestParams(
		val deviceToken: String?,
		val appId: String?,
		val deviceId: String?,
		val passKey: String?
	) {
		data object MessagingRequestParamsMapper {
			/**
			 * Only non-null fields are added, and platform is always android; because insertion
			 * order is fixed, equal params produce the same sequence of query parameters and so
			 * the same URL.
			 */
			fun toFormMap(value: MessagingRequestParams): LinkedHashMap<String, List<String>> {
				return LinkedHashMap<String, List<String>>().apply{
					value.deviceToken?.let{put("device_token", listOf(it))}
					value.appId?.let{put("app_id", listOf(it))}
					value.deviceId?.let{put("device_id", listOf(it))}
					value.passKey?.let{put("pass_key", listOf(it))}
					put("platform", listOf("android"))
				}
			}
		}
	}

	suspend fun getHello(baseUrl: String, params: LinkedHashMap<String, List<String>>): ApiResponse? {
		val url = baseUrl.removeSuffix("/") + "/kurogo/hello.json"
		val requestBuilder = KurogoRouteParser.parse(url)
		// The bare !! throws NullPointerException when parsing fails and smart-casts
		// requestBuilder to non-null below; the methods that follow use the same pattern.
		requestBuilder!!

		fillForm(requestBuilder, params)

		val requestUrl = requestBuilder.absoluteUrl
		requestUrl!!

		val apiResponse = deduplicateRequest(requestUrl, helloRequests)

		return apiResponse
	}

	suspend fun postForm(url: String?, params: LinkedHashMap<String, List<String>>): String? {
		// A null URL fails with IllegalArgumentException before any parsing.
		if (url == null) throw IllegalArgumentException()
		val requestBuilder = KurogoRouteParser.parse(url)
		requestBuilder!!

		fillForm(requestBuilder, params)

		val requestUrl = requestBuilder.absoluteUrl
		requestUrl!!

		// authHelloRequests is used only here, so this method's calls deduplicate and cancel only
		// one another.
		val apiResponse = deduplicateRequest(requestUrl, authHelloRequests)
		return apiResponse?.responseJson
	}

	suspend fun postWithoutForm(url: String?): String? {
		if (url == null) throw IllegalArgumentException()
		val requestBuilder = KurogoRouteParser.parse(url)
		requestBuilder!!

		val requestUrl = requestBuilder.absoluteUrl
		requestUrl!!

		val apiResponse = deduplicateRequest(requestUrl, loginRequests)

		return apiResponse?.responseJson
	}

	suspend fun postMessaging(url: String?, params: MessagingRequestParams): String? {
		if (url == null) throw IllegalArgumentException()
		val requestBuilder = KurogoRouteParser.parse(url)
		requestBuilder!!

		val formMap = MessagingRequestParams.MessagingRequestParamsMapper.toFormMap(params)
		fillForm(requestBuilder, formMap)

		val requestUrl = requestBuilder.absoluteUrl
		requestUrl!!

		val apiResponse = deduplicateRequest(requestUrl, messagingRequests)

		return apiResponse?.responseJson
	}

	suspend fun postMessagingForm(
		builder: KurogoRoute, params: MessagingRequestParams
	): String? {
		val formMap = MessagingRequestParams.MessagingRequestParamsMapper.toFormMap(params)
		// fillForm adds the params to the caller's builder, so the passed KurogoRoute is changed
		// in place.
		fillForm(builder, formMap)

		val requestUrl = builder.absoluteUrl
		requestUrl!!

		return deduplicateRequest(requestUrl, linkRequests)?.responseJson
	}

	suspend fun postAccountForm(url: String?, params: Map<String, List<String>>): String? {
		if (url == null) throw IllegalArgumentException()
		val builder = KurogoRouteParser.parse(url)
		builder!!
		fillForm(builder, params)
		val requestUrl = builder.absoluteUrl
		requestUrl!!
		return deduplicateRequest(requestUrl, accountRequests)?.responseJson
	}

	suspend fun fetchSites(baseUrl: String, params: Map<String, List<String>>): String? {
		val url = "$baseUrl/kurogo/sites.json"
		val builder = KurogoRouteParser.parse(url)
		builder!!
		fillForm(builder, params)
		val requestUrl = builder.absoluteUrl
		requestUrl!!
		return deduplicateRequest(requestUrl, sitesRequests)?.responseJson
	}

	/** Loads the menus from the hello reply's menus endpoint. */
	suspend fun menus(url: String?): String? {
		if (url == null) throw IllegalArgumentException()
		// With no form to add, the parsed route goes straight to its absolute URL.
		val requestUrl = KurogoRouteParser.parse(url)!!.absoluteUrl!!
		return deduplicateRequest(requestUrl, menusRequests)?.responseJson
	}

	/** Loads the site config from the hello reply's site_config endpoint, with [params] in its query. */
	suspend fun siteConfig(url: String?, params: Map<String, List<String>>): String? {
		if (url == null) throw IllegalArgumentException()
		val builder = KurogoRouteParser.parse(url)
		builder!!
		fillForm(builder, params)
		val requestUrl = builder.absoluteUrl
		requestUrl!!
		return deduplicateRequest(requestUrl, siteConfigRequests)?.responseJson
	}

	/** The client as the sequencer makes it: its requests run in a scope of their own. */
	constructor(context: Context, apiRequestRunner: ApiRequestRunner) :
		this(apiRequestRunner, CoroutineScope(SupervisorJob() + Dispatchers.IO))

	/**
	 * Reads a reply's envelope (error, or the hashes with the reply kept) and, on success, maps
	 * the reply's JSON with [parser].
	 */
	fun <T> parseResponse(responseJson: String, parser: (JsonNode) -> T?): ParsedResponse<T> {
		val node = try {
			JsonHelper.parse(responseJson)
		} catch (e: Exception) {
			return ParsedResponse(ApiResult.Error(NativeError.fromException(e)), null)
		}
		val result = ApiResult.fromSuccessNode(node) ?: ApiResult.fromErrorNode(node)
		// Parse failures have already returned; fromSuccessNode is tried first and fromErrorNode
		// covers its null, and parser receives the parsed node rather than the raw text that the
		// companion overload's mapper gets.
		return ParsedResponse(result, if (result is ApiResult.Success) parser(node) else null)
	}
}

/** Runs the GET for [url] with the client's runner and completes [deferred] with its reply. */
internal suspend fun runApiRequest(deferred: CompletableDeferred<ApiResponse?>, client: ApiSequencer2, url: String) {
	try {
		// Exceptions from fetch go to completeExceptionally, so every caller sharing this deferred
		// rethrows them from await; a null reply completes normally as null.
		deferred.complete(client.apiRequestRunner.fetch(http.ApiRequest(url)))
	} catch (throwable: Throwable) {
		deferred.completeExceptionally(throwable)
	}
}
