/*
 * Builds a RenviTroImpl from the URL and the three URL sources of RenviTroCreator, and returns it
 * only when it resolved to an absolute URI. parse() adds a null check in front of create().
 */
package renvitro

/** Parses URLs into routes, resolved against the URLs RenviTroCreator was set up with. */
object KurogoRouteParser {
    /** The route for [url], or null when it is null or cannot be parsed. */
    @JvmStatic
    fun parse(url: String?): KurogoRoute? = url?.let { create(it) }

    fun create(url: String): KurogoRoute? {
        val creator = RenviTroCreator
        val impl = RenviTroImpl(url, creator.appUrl, creator.baseUrl, creator.customScheme)
        return impl.takeIf { it.absoluteUri != null }
    }
}
