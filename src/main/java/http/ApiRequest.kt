package http

/**
 * One HTTP call of the API layer: URL, method, extra headers, whether it needs the site's cookies
 * (the login POST; the app's client sends the web view's cookies with every request, see
 * ApiRequestRunnerHttp), and an optional form body.
 */
data class ApiRequest(
    val url: String,
    val method: String = "GET",
    val headers: Map<String, String> = emptyMap(),
    val withCookies: Boolean = false,
    val body: String? = null,
)
