/*
 * Parses one URL string into a routed link: relative input is resolved against the site URL, the
 * link gets a type string, and its query parameters are split into internal, external and absolute
 * maps. All parsing happens once in the init block, and the three suppliers are read only there.
 * Custom-scheme and kgo links are typed by their host, and web and api links are rebuilt on top of
 * the base URL. Other links are typed by a _renvitro_type query value, by their scheme, or by
 * where they sit relative to the base and site URLs. The getters rebuild a URI from the resolved
 * uri plus one parameter map on every read, so the absolute, external and internal forms differ
 * only in the query they carry.
 */
package renvitro

import android.net.Uri
import android.net.UrlQuerySanitizer
import app.auth.AuthConstants
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class ImmutableRenviTro(
    override val originalUrl: String,
    private val siteUrlSupplier: () -> String?,
    private val baseUrlSupplier: () -> String?,
    private val customSchemeSupplier: () -> String
) : RenviTro {
    /**
     * Hosts accepted as a type for custom-scheme and kgo links; any other host ends up as "web".
     */
    private val urlTypes = setOf(
        "email",
        "phone",
        "sms",
        "share",
        "native_app",
        "native_plugin",
        "api",
        "web",
        "native_plugin",
        "site",
        "app",
        "unknown",
    )
    /**
     * Final resolved URI. The getters clear its query and re-add parameters from the maps, unless
     * it is opaque.
     */
    private val uri: Uri
    override var navigationParent: String? = null
    /**
     * Never null once init finishes, because each branch ends by assigning a type string to host.
     */
    override val type: String?
    private val valuelessParams: ArrayList<String> = ArrayList()
    /**
     * Each key maps to its distinct values in first-seen order, and the LinkedHashMap keeps keys
     * in query order for rebuilt URLs.
     */
    override val internalParams: LinkedHashMap<String, MutableList<String>> = LinkedHashMap()
    /**
     * Valued parameters that fail the internal prefix test in init.
     */
    private val externalParams: LinkedHashMap<String, MutableList<String>> = LinkedHashMap()
    /**
     * Every valued parameter, internal or external, plus the resolved _renvitro_type.
     */
    override val absoluteParams: LinkedHashMap<String, MutableList<String>> = LinkedHashMap()

    init {

        if (originalUrl.isNotBlank()) {
            var uri: Uri = Uri.parse(originalUrl).normalizeScheme()
            // Relative URLs are resolved against the site URL
            if (uri.isRelative()) {
                // toHttpUrlOrNull gives null for a missing, unparsable or non-http(s) site URL;
                // the URI then stays relative and has no scheme, so the check below throws.
                uri = siteUrlSupplier()?.let { siteUrl ->
                    siteUrl.toHttpUrlOrNull()
                        ?.let { baseItem ->
                            baseItem.resolve(originalUrl)?.toString()?.let { Uri.parse(it) }
                        }
                } ?: uri
            }

            val scheme = uri.scheme ?: throw Exception("Unable to determine scheme for URI: $uri")
            var host: String?
            if (scheme in setOf(
                    customSchemeSupplier(),
                    "kgo"
                )
            ) {
                host = uri.host?.lowercase()
                if (host == null) {
                    host = uri.getQueryParameter("_renvitro_type")
                }
                if (host !in urlTypes) {
                    host = null
                }
                if (host == null) {
                    // Host is never null after this branch, so a later _renvitro_type query value
                    // cannot replace it.
                    host = "web"
                }
                if (host in setOf("web", "api")) {
                    // Web and API links are rebuilt on top of the base URL
                    val urlWithBase =
                        Uri.parse(baseUrlSupplier()).buildUpon().apply {
                            uri.pathSegments.forEach {
                                appendPath(it)
                            }
                            if (!uri.encodedQuery.isNullOrEmpty()) {
                                // Every parameter name is accepted, and values keep every
                                // character except NUL.
                                val sanitizer = RenviTroQuerySanitizer()
                                sanitizer.allowUnregisteredParamaters = true
                                sanitizer.unregisteredParameterValueSanitizer =
                                    UrlQuerySanitizer.getAllButNulLegal()
                                uri.encodedQuery?.let { sanitizer.parseQuery(it) }
                                val nonEmptyQueryItems = ArrayList<String>()
                                sanitizer.parameterList.forEach { pair ->
                                    val parameter: String = pair.mParameter
                                    val value: String? = pair.mValue
                                    // Pairs the sanitizer reports with a null value are held back
                                    // and placed in front of the rebuilt query.
                                    if (value == null) {
                                        nonEmptyQueryItems.add(parameter)
                                    } else {
                                        appendQueryParameter(parameter, value)
                                    }
                                }
                                if (nonEmptyQueryItems.isNotEmpty()) {
                                    val appendedQueryItems = build().encodedQuery

                                    // Names come back unescaped from the sanitizer, so they are
                                    // escaped again. For query "a=1&flag" the result is
                                    // "flag&a=1".
                                    val unmatchedString = (nonEmptyQueryItems.joinToString("&") {
                                        Uri.encode(sanitizer.unescape(it))
                                    } + if (!appendedQueryItems.isNullOrEmpty()) "&" else "")
                                        .takeIf { it.isNotEmpty() }
                                    // Replaces the whole query built so far with the valueless
                                    // names followed by the appended pairs.
                                    encodedQuery(
                                        if (!appendedQueryItems.isNullOrEmpty()) {
                                            unmatchedString.plus(appendedQueryItems)
                                        } else {
                                            unmatchedString
                                        }
                                    )
                                }
                            }
                        }.build()
                    uri = urlWithBase
                }
            } else {
                host = null
            }

            // Opaque URIs such as mailto: are not parsed for parameters, so all three maps hold
            // only _renvitro_type.
            if (uri.isHierarchical()) {
                if (!uri.encodedQuery.isNullOrEmpty()) {
                    val sanitizer = RenviTroQuerySanitizer()
                    sanitizer.allowUnregisteredParamaters = true
                    sanitizer.unregisteredParameterValueSanitizer = UrlQuerySanitizer.getAllButNulLegal()
                    uri.encodedQuery?.let { sanitizer.parseQuery(it) }
                    val parameterList: List<UrlQuerySanitizer.ParameterValuePair>? = sanitizer.parameterList
                    if (parameterList != null) {
                        for (pair in parameterList) {
                            val parameter: String = pair.mParameter
                            val value: String? = pair.mValue
                            if (value == null) {
                                valuelessParams.add(parameter)
                            } else {
                                // The lat, lon and capabilities exclusions are prefixes, so
                                // "_renvitro_latitude" is external too, while "_kgologin_state" is
                                // excluded only as an exact name.
                                if ((parameter.startsWith("_kgologin_") || parameter.startsWith("_renvitro_")) &&
                                    !parameter.startsWith("_renvitro_lat") &&
                                    !parameter.startsWith("_renvitro_lon") &&
                                    !parameter.startsWith("_renvitro_capabilities") &&
                                    parameter != "_kgologin_state"
                                ) {
                                    // Only the first _renvitro_type and _renvitro_navigationparent are
                                    // recorded, so later duplicates cannot override the first
                                    // value.
                                    if (!arrayOf("_renvitro_type", "_renvitro_navigationparent").any {
                                            parameter == it && internalParams.containsKey(it)
                                        }
                                    ) {
                                        internalParams.addValue(parameter, value)
                                    }
                                    // A _renvitro_type query value is used only when no host-derived
                                    // type was found; it is not checked against urlTypes here.
                                    if (host == null && parameter == "_renvitro_type") {
                                        // Reached only for non-custom schemes, since the custom
                                        // branch always sets host; the first such value wins
                                        // because host is then non-null.
                                        host = value
                                    } else if (parameter == "_renvitro_navigationparent") {
                                        navigationParent = value
                                    }
                                } else {
                                    externalParams.addValue(parameter, value)
                                }
                                // The same first-value-only rule for the two keys applies to the
                                // absolute map.
                                if (!arrayOf("_renvitro_type", "_renvitro_navigationparent").any {
                                        parameter == it && absoluteParams.containsKey(it)
                                    }
                                ) {
                                    absoluteParams.addValue(parameter, value)
                                }
                            }
                        }
                    }
                }
            }
            // Reached only for links outside the custom schemes that carry no _renvitro_type query
            // value.
            if (host == null) {
                val type: String? = when (uri.scheme) {
                    "mailto" -> "email"
                    "tel" -> "phone"
                    "sms" -> "sms"
                    "webcal" -> "webcal"
                    "phone" -> "phone"
                    "email" -> "email"
                    else -> null
                }
                val resolution: TypeResolution = run resolve@{
                    if (type != null) {
                        return@resolve TypeResolution.Simple(type)
                    }
                    // runCatching is not used here, so a base URL that Uri.parse cannot handle
                    // throws.
                    val baseUrl = baseUrlSupplier()?.let { Uri.parse(it) }
                    // Links below the base URL's path on the same host are web links
                    if (uri.isHierarchical &&
                        baseUrl?.host == uri.host &&
                        baseUrl != null
                    ) {
                        val basePathSegments: List<String>? = baseUrl.pathSegments
                        val pathSegments: List<String>? = uri.pathSegments
                        if (basePathSegments != null && pathSegments != null) {
                            run matching@{
                                // Only positions present in both paths are compared, so a shorter
                                // path still matches: with base "/app/v2", "/app" gives "web" and
                                // "/app/v3" falls through.
                                basePathSegments.forEachIndexed { i, segment ->
                                    if (i <= pathSegments.lastIndex && pathSegments[i] != segment) {
                                        return@matching
                                    }
                                }
                                return@resolve TypeResolution.Simple("web")
                            }
                        }
                    }
                    // runCatching turns a failure while parsing the site URL into false.
                    val currentRange: IntRange? =
                        if (runCatching { Uri.parse(siteUrlSupplier()).host == uri.host }.getOrDefault(
                                false
                            ) &&
                            uri.pathSegments?.lastOrNull() == "_current"
                        ) {
                            val path = uri.toString()
                            val int = path.indexOf("/_current")
                            IntRange(int, "_current".lastIndex + int + 1)
                        } else {
                            null
                        }
                    if (currentRange != null) {
                        TypeResolution.CurrentPath(
                            currentRange,
                            runCatching {
                                // A failed parse gives a null basePath, which later leaves the URI
                                // unchanged.
                                Uri.parse(baseUrlSupplier()).path
                            }.getOrNull()
                        )
                    } else {
                        // Anything not matched above is typed "external".
                        TypeResolution.Simple("external")
                    }
                }
                host = resolution.type
                // The "_current" segment is replaced by the base URL's path
                if (resolution is TypeResolution.CurrentPath) {
                    val path = uri.toString()
                    try {
                        resolution.basePath?.let { basePath ->
                            uri = Uri.parse(path.replaceRange(resolution.range, basePath))
                        }
                    } catch (error: Throwable) {
                        // On failure uri keeps its previous value and parsing goes on.
                        error.printStackTrace()
                    }
                }
            }

            // The resolved type is always written back as _renvitro_type, so the internal and
            // absolute URLs carry it even when the input named none. It is skipped when the value
            // is already present.
            internalParams.addValue("_renvitro_type", host)
            absoluteParams.addValue("_renvitro_type", host)

            this.uri = uri
            this.type = host
        } else {
            throw Exception("URI is blank")
        }
    }

    private fun LinkedHashMap<String, MutableList<String>>.addValue(
        parameter: String,
        value: String
    ) {
        // Keeps values distinct per key, so a repeated identical pair is emitted once in rebuilt
        // URLs.
        getOrPut(parameter) { ArrayList() }.apply {
            if (!contains(value)) add(value)
        }
    }

    /**
     * Produces each outward form from the stored uri and one map; the valueless names are added to
     * every form.
     */
    private fun buildUri(base: Uri, params: LinkedHashMap<String, MutableList<String>>): Uri {
        return base.normalizeScheme().buildUpon().apply {
            // Opaque URIs keep their scheme-specific part as it is, since they have no
            // hierarchical query to rebuild.
            if (!base.isOpaque) {
                clearQuery()
                params.forEach { (parameter, values) ->
                    values.forEach { value ->
                        appendQueryParameter(
                            parameter,
                            value
                        )
                    }
                }
            }
            // Parameters without a value are put in front of the query as they came
            valuelessParams.takeIf { it.isNotEmpty() }?.let { valuelessParams ->
                val originalQueryItems = build().encodedQuery

                // Same placement as in init: valueless names first, joined by "&", then the query
                // built from the map.
                val unmatchedString = (valuelessParams.joinToString("&") { param ->
                    Uri.encode(RenviTroQuerySanitizer().unescape(param))
                } + if (!originalQueryItems.isNullOrEmpty()) "&" else "").takeIf { it.isNotEmpty() }
                encodedQuery(
                    if (!originalQueryItems.isNullOrEmpty()) {
                        unmatchedString.plus(originalQueryItems)
                    } else {
                        unmatchedString
                    }
                )
            }
        }.build().normalizeScheme()
    }

    /**
     * Rebuilt on every read rather than cached.
     */
    override val absoluteUri: Uri get() = buildUri(uri, absoluteParams)

    override val externalUri: Uri
        get() {
            // For the types in RenviTro.EXTERNAL_TYPES the internal parameters are dropped; every
            // other type gets the same URI as absoluteUri.
            return if (isExternalType) buildUri(uri, externalParams) else buildUri(
                uri,
                absoluteParams
            )
        }

    override val absoluteUrl: String get() = "$absoluteUri"

    override val externalUrl: String get() = "$externalUri"

    /**
     * Always built from the external map, whatever the type.
     */
    override fun getSiteId(): String = "${buildUri(uri, externalParams)}"

    /**
     * Drops every external parameter and keeps only the prefixed ones and _renvitro_type.
     */
    override val internalUrl: String get() = "${buildUri(uri, internalParams)}"

    override val isExternalType: Boolean get() = type in RenviTro.EXTERNAL_TYPES

    override val isNativeApp: Boolean get() = type == "native_app"

    override val isExternal: Boolean get() = type == "external"

    override val isCommunicationType: Boolean get() = type in setOf("phone", "email", "sms")

    override val nativeTab: String?
        get() = internalParams["_renvitro_nativetab"]?.first()

    override val nativePlugin: String?
        get() = internalParams["_renvitro_nativeplugin"]?.first()

    override fun hasNativePlugin() = internalParams.containsKey("_renvitro_nativeplugin")

    override val isDownload: Boolean get() = hasParam("_renvitro_download")

    /**
     * Reads the scheme of the rebuilt absolute URL, not of the original input.
     */
    override val isIntent: Boolean get() = Uri.parse(absoluteUrl)?.scheme == "intent"

    override val isHttp: Boolean
        get() {
            val scheme = uri.scheme
            // The "http" prefix matches both http and https.
            return scheme != null && scheme.startsWith("http")
        }

    override val isLogin: Boolean
        get() = originalUrl.startsWith(AuthConstants.LOGIN_URL_MARKER) || hasParam("_kgologin_action")

    override val isSiteSwitch: Boolean
        get() {
            // Needs at least one _renvitro_siteswitch value and a type of "app" or "site"; any
            // other type gives false.
            if (!internalParams["_renvitro_siteswitch"].isNullOrEmpty()) {
                if (type == "app" || type == "site") {
                    return true
                }
            }
            return false
        }

    override fun hasKeywordNavigationParent() = navigationParent in RenviTro.NAVIGATION_PARENT_KEYWORDS

    override fun hasUrlNavigationParent(): Boolean {
        // A keyword parent never counts as a URL parent, even if it would parse as one.
        if (!hasKeywordNavigationParent()) {
            val navigationParent = navigationParent
            if (navigationParent != null) {
                val parentUri = Uri.parse(navigationParent)
                if (parentUri.isAbsolute && parentUri.isHierarchical) {
                    return true
                }
            }
        }
        return false
    }

    override val scheme: String? get() = uri.scheme

    /**
     * Taken from the rebuilt absolute URI, so after web or api rebuilding this is the base URL's
     * host.
     */
    override val host: String? get() = absoluteUri.host

    override val path: String? get() = absoluteUri.path

    override fun getParam(key: String): String? {
        // Returns only the first stored value; later values for the same key are ignored.
        val parameter = absoluteParams[key]?.firstOrNull() ?: return null
        return parameter
    }

    /**
     * Also true for names that appeared without a value, which getParam cannot return.
     */
    override fun hasParam(param: String) =
        absoluteParams.containsKey(param) || valuelessParams.contains(param)

    override fun isType(type: String) = this.type == type

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Class equality rather than instanceof, so a subclass instance never equals this class.
        if (javaClass != other?.javaClass) return false
        other as ImmutableRenviTro
        // Equality rests on the three rebuilt URLs, so different inputs that resolve to the same
        // URLs compare equal.
        if (absoluteUrl != other.absoluteUrl) return false
        if (externalUrl != other.externalUrl) return false
        if (internalUrl != other.internalUrl) return false
        return true
    }

    override fun toString(): String {
        return "ImmutableRenviTroImpl(originalUrl='$originalUrl'absoluteUrl='$absoluteUrl'externalUrl='$externalUrl'internalUrl='$internalUrl')"
    }

    /** Outcome of guessing the type of a URL that names none. */
    sealed class TypeResolution(val type: String) {
        /**
         * Always typed "web"; range is the inclusive index span of "/_current" in the URI string,
         * and basePath is what replaces it.
         */
        class CurrentPath(val range: IntRange, val basePath: String?) : TypeResolution("web")

        class Simple(type: String) : TypeResolution(type)
    }

}
