package http

/**
 * One HTTP call of the API layer: URL, method, extra headers, whether the WebView's cookies go
 * with it (and the reply's cookies come back to the WebView), and an optional form body.
 */
data class ApiRequest(
    val url: String,
    val method: String = "GET",
    val headers: Map<String, String> = emptyMap(),
    val withCookies: Boolean = false,
    val body: String? = null,
)
