/*
 * Parses a login link's query into LoginParams and turns them back into the request to send.
 * create reads only the first value of each `_kgologin_*` key, so a missing key or an empty list
 * gives null, while the whole map stays in parameters for loginRequest to rebuild the URL from.
 */
package app.loginparams

import android.net.Uri
import login.LoadedItem
import renvitro.RenviTro

/**
 * What a login link asks for, read from its `_kgologin_*` query parameters: the login page to
 * show, the page that asked for the login, the page to return to afterwards, and where the login
 * should open (`_kgologin_native_browser_context`: internal, or an external browser tab).
 */
data class LoginParams(
    val loginUrl: String?,
    val sourceUrl: String?,
    val fromUrl: String?,
    val browserContext: String?,
    val parameters: Map<String, List<String>>,
    val referrer: RenviTro?,
) {
    /**
     * The login request the params ask the sequencer to POST (ApiSequencer.loginUrls): [loginUrl]
     * with the link's other parameters (the login form: user name and password, the page to return
     * to, a logout's action) as its query; null without a login URL.
     */
    fun loginRequest(): LoadedItem? = loginUrl?.let { url ->
        val form = parameters.filterKeys { it != "_kgologin_url" && !it.startsWith("_renvitro_") }
        // Keeps loginUrl's own query and appends every remaining value, so a name with two values
        // becomes two parameters. Only `_kgologin_url` and `_renvitro_*` keys are left out; the
        // other `_kgologin_*` keys stay. E.g. loginUrl L with user=[a, b] and `_renvitro_x`=[1]
        // gives L?user=a&user=b.
        LoadedItem(Uri.parse(url).buildUpon().apply { form.forEach { (name, values) -> values.forEach { appendQueryParameter(name, it) } } }.build().toString())
    }

    companion object {
        /**
         * Gives Java callers a static factory; copy likewise keeps browserContext, parameters and
         * referrer from the params it is given.
         */
        @JvmStatic
        fun create(parameters: Map<String, List<String>>, referrer: RenviTro?): LoginParams =
            LoginParams(
                loginUrl = parameters["_kgologin_url"]?.firstOrNull(),
                sourceUrl = parameters["_kgologin_referer_url"]?.firstOrNull(),
                fromUrl = parameters["_kgologin_from_url"]?.firstOrNull(),
                browserContext = parameters["_kgologin_native_browser_context"]?.firstOrNull(),
                parameters = parameters,
                referrer = referrer,
            )

        /** The params with the login page, the asking page and the return page replaced. */
        @JvmStatic
        fun copy(params: LoginParams, loginUrl: String?, sourceUrl: String?, fromUrl: String?, mask: Int): LoginParams =
            params.copy(loginUrl = loginUrl, sourceUrl = sourceUrl, fromUrl = fromUrl)
    }
}
