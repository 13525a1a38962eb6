/*
 * Declares the read-only view of a parsed link that routes are built on, plus MutableRenviTro for
 * editing its query. Implementations supply the parsed parts and flags. The default members derive
 * the rest from absoluteUri, absoluteUrl, externalUrl and internalUrl, or forward to the abstract
 * ones under second names. The companion holds the type and keyword sets.
 */
package renvitro

import android.net.Uri

/**
 * A Kurogo URL ("RenviTro"): the original link resolved against the site and base URLs, with its
 * type and its internal (`_renvitro_*`, `_kgologin_*`) and external query parameters split apart.
 */
interface RenviTro {
    val originalUrl: String?
    val navigationParent: String?
    val type: String?
    val internalParams: Map<String, List<String>>
    val absoluteParams: Map<String, List<String>>
    val absoluteUri: Uri?
    val externalUri: Uri?
    val absoluteUrl: String?
    val externalUrl: String?
    val internalUrl: String?
    val isExternalType: Boolean
    val isNativeApp: Boolean
    val isExternal: Boolean
    val isCommunicationType: Boolean
    val nativeTab: String?
    val nativePlugin: String?
    val isDownload: Boolean
    val isIntent: Boolean
    val isHttp: Boolean
    val isLogin: Boolean
    val isSiteSwitch: Boolean
    val scheme: String?
    val host: String?
    val path: String?

    /** The site an app link names: the link's URL without the app's own parameters. */
    fun getSiteId(): String?

    /** The URL as shown or opened outside the app. */
    val displayUrl: String? get() = externalUrl

    fun hasNativePlugin(): Boolean
    fun hasKeywordNavigationParent(): Boolean
    fun hasUrlNavigationParent(): Boolean
    fun getParam(key: String): String?
    fun hasParam(param: String): Boolean
    fun isType(type: String): Boolean

    val encodedPath: String? get() = absoluteUri?.encodedPath
    /**
     * Uri gives -1 when the URL has no explicit port, and that becomes null. So host:8080 gives
     * 8080, and a host without a port gives null.
     */
    val portString: String? get() = absoluteUri?.port?.takeIf { it != -1 }?.toString()
    val internalUrlString: String? get() = internalUrl
    val externalUrlString: String? get() = externalUrl
    val absoluteUrlString: String? get() = absoluteUrl
    /**
     * False both when no absolute URI was resolved and when the resolved one is relative.
     */
    val isAbsolute: Boolean get() = absoluteUri?.isAbsolute == true
    val isContactType: Boolean get() = isCommunicationType
    val isNavigableParent: Boolean get() = hasUrlNavigationParent()
    val isNavigationParentType: Boolean get() = hasKeywordNavigationParent()

    /** A URL that resolved to an absolute address. */
    fun isValid(): Boolean = absoluteUrl != null

    fun hasParameter(key: String): Boolean = hasParam(key)

    fun getParameter(key: String): String? = getParam(key)

    /**
     * The sets are shared by every implementation.
     */
    companion object {
        /** Types that leave the app: their external URL drops the internal parameters. */
        @JvmField
        val EXTERNAL_TYPES: Set<String> = setOf("external", "email", "phone", "sms", "webcal", "share", "native_app")

        /** `_renvitro_navigationparent` values that name a place rather than a parent URL. */
        @JvmField
        val NAVIGATION_PARENT_KEYWORDS: Set<String> = setOf("internal", "current", "none")
    }
}

/** A RenviTro whose query can be edited in place. */
interface MutableRenviTro : RenviTro {
    fun addQueryParam(key: String, value: String?)
    fun replaceQueryParam(key: String?, value: String?)
}
