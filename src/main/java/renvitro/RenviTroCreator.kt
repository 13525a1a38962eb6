/*
 * Holds three lambdas that supply the site URL, base URL and app scheme. They are read afresh each
 * time a route is made, so changes to the preferences or base URL apply without another init().
 * init() only records the parser and the instance. create() forwards to the parser and throws
 * until init() has run.
 */
package renvitro

import app.auth.Preferences
import welbemex.kurogo.application.KurogoApplication

/**
 * Makes routes from URLs. init() (called from the Application) sets up the site URL, base URL
 * and app-scheme sources they are resolved against; create() must not run before it.
 */
object RenviTroCreator {
    @JvmStatic
    var ourInstance: RenviTroCreator? = null
        private set

    @JvmStatic
    var parser: KurogoRouteParser? = null
        private set

    /** The current site's URL; relative links resolve against it. */
    internal val appUrl: () -> String = { Preferences.lastAppUrl ?: KurogoApplication.getBaseUrl() ?: "" }

    /** The server's base URL; web and API links are rebuilt on it. */
    internal val baseUrl: () -> String = { KurogoApplication.getBaseUrl() ?: "" }

    /** The app's own URL scheme, read like "kgo". */
    internal val customScheme: () -> String = { KurogoApplication.appContext.packageName }

    @JvmStatic
    fun init() {
        parser = KurogoRouteParser
        ourInstance = this
    }

    @JvmStatic
    fun create(url: String): KurogoRoute? {
        // parser is never reset once set, so after init() every call just forwards.
        val parser = parser ?: throw Exception("RenviTroCreator.init() must be called before calling create()")
        return parser.create(url)
    }
}
