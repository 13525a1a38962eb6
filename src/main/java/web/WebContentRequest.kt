/*
 * Holds the page to open after a login return; the nested Builder picks it.
 */
package web

import renvitro.KurogoRoute

/**
 * Content to show after a login returns to the app: the page to open (the return URL the login
 * page handed back, else the route the login started from) and every value the return carried.
 */
class WebContentRequest(
    val url: String?,
    val parameters: Map<String, String?>,
    val route: KurogoRoute?,
) {
    object Builder {
        /** Return-URL keys, in the order they are looked up. */
        private val RETURN_URL_KEYS = listOf("url", "_kgologin_return_url", "returnUrl", "_kgologin_from_url")

        @JvmStatic
        fun build(parameters: Map<String, String?>, route: KurogoRoute?): WebContentRequest {
            // Keys are tried in list order and a null or empty value is skipped, so {"url": "",
            // "returnUrl": "/a"} gives "/a"; with no match the route's absoluteUrl is used, or
            // null without a route.
            val url = RETURN_URL_KEYS.firstNotNullOfOrNull { parameters[it]?.takeIf(String::isNotEmpty) }
                ?: route?.absoluteUrl
            return WebContentRequest(url, parameters, route)
        }
    }

    /**
     * The route is left out of the string.
     */
    override fun toString(): String = "WebContentRequest(url=$url, parameters=$parameters)"
}
