/*
 * Adds alias names over RenviTro's members for the route's callers. Most members forward to one
 * underlying value: url, loginUrl, toUrl(), url() and pageUri() all give absoluteUrl. setParameter
 * and setParam both go to replaceQueryParam.
 */
package renvitro

/**
 * The route the app passes around: an editable RenviTro, with the names the screens and handlers
 * read it by.
 */
interface KurogoRoute : MutableRenviTro {
    /** The full URL, internal parameters included. */
    val url: String? get() = absoluteUrl

    /** The page a login return leads to. */
    val target: String? get() = externalUrl

    /** The URL a login tab opens: the full URL, so the login page gets its _kgologin_ return parameters. */
    val loginUrl: String? get() = absoluteUrl

    val routePath: String? get() = path

    /** Everything but API links is content to show. */
    fun isContent(): Boolean = !isType("api")

    /** A keyword parent ("internal", "current", "none") puts the route at a navigation root. */
    fun isNavigationRoot(): Boolean = hasKeywordNavigationParent()

    fun hasNavigationParent(): Boolean = hasUrlNavigationParent()

    /**
     * A route with no absolute URL gives the empty string here, but null from url.
     */
    fun toUrlString(): String = absoluteUrl ?: ""

    /**
     * Same as setParam.
     */
    fun setParameter(key: String, value: String?) = replaceQueryParam(key, value)

    fun setParam(key: String, value: String?) = replaceQueryParam(key, value)

    /** This route as a tab with no id, title or icon. */
    fun toNavigationItem(): app.content.ContentTabConfiguration = app.content.ContentTabConfiguration("", "", this, "")

    /** The full URL, internal parameters included. */
    fun toUrl(): String = toUrlString()

    /** The page to load for this route (a PageRequest's URL). */
    fun pageUri(): String? = url

    /** The full URL, internal parameters included (the url property, called as a function). */
    fun url(): String? = url
}
