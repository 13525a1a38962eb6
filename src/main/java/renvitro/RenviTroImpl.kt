/*
 * Wraps a parsed route that is replaced rather than mutated on every query edit, and forwards each
 * read to the current inner value. Construction and each edit go through createInner, which parses
 * a URL string into an ImmutableRenviTro and yields null when parsing throws. addQueryParam and
 * replaceQueryParam both rebuild a URL from the inner value's absoluteUri and parse it again. If
 * any step yields null, they keep the previous inner value. Equality depends only on the inner
 * value.
 */
package renvitro

import android.net.Uri
import logging.Logs
import timber.log.Timber

/**
 * Mutable wrapper that swaps in a freshly parsed ImmutableRenviTro on each edit. While the inner
 * value is null, every getter returns null, false or an empty map.
 */
internal class RenviTroImpl(
    originalUrl: String,
    private val getAppUrl: () -> String,
    private val getBaseUrl: () -> String,
    private val getApplicationId: () -> String,
) : KurogoRoute {
    /**
     * Starts from originalUrl and is null if that fails to parse. Both edits build from this
     * field, so once it is null it stays null for the life of the object.
     */
    private var innerRenviTro: RenviTro? = createInner(originalUrl)

    override fun addQueryParam(key: String, value: String?) {
        innerRenviTro = innerRenviTro?.absoluteUri?.buildUpon()?.appendQueryParameter(key, value)
            ?.build()
            ?.toString()
            ?.let(::createInner) ?: run {
            // Reached when the inner value is null or the rebuilt URL fails to parse, and the old
            // value, possibly null, is kept.
            Logs.log(this, "RenviTro was not in a valid state before attempting to add param")
            innerRenviTro
        }
    }

    override fun replaceQueryParam(key: String?, value: String?) {
        innerRenviTro = innerRenviTro?.absoluteUri?.run {
            buildUpon()?.let { builder ->
                // Copy every other parameter, then append the new value for the key
                builder.clearQuery()
                // getQueryParameter returns only the first value for a name, so repeated
                // parameters collapse and the replaced key moves to the end. For example,
                // ?a=1&a=2&k=x&b=3 with replaceQueryParam(k, y) becomes ?a=1&b=3&k=y.
                queryParameterNames.forEach { name ->
                    if (name != key) {
                        builder.appendQueryParameter(name, getQueryParameter(name))
                    }
                }
                builder.appendQueryParameter(key, value)
                builder.build().toString()
                    .let(::createInner) ?: run {
                    Logs.log(
                        this@RenviTroImpl,
                        "RenviTro was not in a valid state before attempting to replace param",
                    )
                    innerRenviTro
                }
            } ?: run {
                Logs.log(this@RenviTroImpl, "RenviTro was not in a valid state before attempting to replace param")
                innerRenviTro
            }
        } ?: run {
            // The fallbacks for a null builder or a null inner value also leave innerRenviTro
            // unchanged and only log.
            Logs.log(this, "RenviTro was not in a valid state before attempting to replace param")
            innerRenviTro
        }
    }

    override val scheme: String? get() = innerRenviTro?.scheme
    override val absoluteUri: Uri? get() = innerRenviTro?.absoluteUri
    override val encodedPath: String? get() = innerRenviTro?.encodedPath
    override val externalUri: Uri? get() = innerRenviTro?.externalUri
    override val originalUrl: String? get() = innerRenviTro?.originalUrl
    override val nativeTab: String? get() = innerRenviTro?.nativeTab
    override val navigationParent: String? get() = innerRenviTro?.navigationParent
    override val internalParams: Map<@JvmSuppressWildcards String, List<String>>
        get() = innerRenviTro?.internalParams ?: emptyMap()

    override val nativePlugin: String? get() = innerRenviTro?.nativePlugin
    override val portString: String? get() = innerRenviTro?.portString
    override fun getParam(key: String): String? = innerRenviTro?.getParam(key)
    override val absoluteParams: Map<@JvmSuppressWildcards String, List<String>>
        get() = innerRenviTro?.absoluteParams ?: emptyMap()

    override val type: String? get() = innerRenviTro?.type
    override val internalUrlString: String? get() = innerRenviTro?.internalUrlString
    override val isAbsolute: Boolean get() = innerRenviTro?.isAbsolute == true
    override val isDownload: Boolean get() = innerRenviTro?.isDownload == true
    override val isHttp: Boolean get() = innerRenviTro?.isHttp == true
    override val isSiteSwitch: Boolean get() = innerRenviTro?.isSiteSwitch == true
    override val isContactType: Boolean get() = innerRenviTro?.isContactType == true
    override val isLogin: Boolean get() = innerRenviTro?.isLogin == true
    override val isNavigableParent: Boolean get() = innerRenviTro?.isNavigableParent == true

    override fun isType(key: String): Boolean = innerRenviTro?.isType(key) ?: false

    override val isNativeApp: Boolean get() = innerRenviTro?.isNativeApp == true

    /**
     * Two wrappers are equal when their inner values are equal, including when both hold null
     * after a failed parse. An instance of a subclass never equals one of this class, because
     * javaClass must match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RenviTroImpl
        return innerRenviTro == other.innerRenviTro
    }

    override fun toString(): String = "RenviTroImpl(innerRenviTro=$innerRenviTro)"

    fun createInner(url: String): ImmutableRenviTro? =
        runCatching {
            ImmutableRenviTro(url, getAppUrl, getBaseUrl, getApplicationId)
        }.onFailure { throwable ->
            val message = throwable.message ?: "Error creating RenviTro"
            // The failure goes to Timber only when Logs.logger is set. Otherwise it is dropped
            // silently, and null is returned in both cases.
            if (Logs.logger != null) {
                Timber.e(throwable, message)
            }
        }.getOrNull()

    override val externalUrlString: String? get() = innerRenviTro?.externalUrlString

    override val isNavigationParentType: Boolean get() = innerRenviTro?.isNavigationParentType == true

    override val isExternalType: Boolean get() = innerRenviTro?.isExternalType == true
    override fun hasParam(key: String): Boolean = innerRenviTro?.hasParam(key) ?: false

    override val isExternal: Boolean get() = innerRenviTro?.isExternal == true

    override val isIntent: Boolean get() = innerRenviTro?.isIntent == true

    override val absoluteUrlString: String? get() = innerRenviTro?.absoluteUrlString

    override val absoluteUrl: String? get() = innerRenviTro?.absoluteUrl
    override val externalUrl: String? get() = innerRenviTro?.externalUrl
    override fun getSiteId(): String? = innerRenviTro?.getSiteId()
    override val internalUrl: String? get() = innerRenviTro?.internalUrl
    override val isCommunicationType: Boolean get() = innerRenviTro?.isCommunicationType == true
    override val host: String? get() = innerRenviTro?.host
    override val path: String? get() = innerRenviTro?.path
    override fun hasNativePlugin(): Boolean = innerRenviTro?.hasNativePlugin() == true
    override fun hasKeywordNavigationParent(): Boolean = innerRenviTro?.hasKeywordNavigationParent() == true
    override fun hasUrlNavigationParent(): Boolean = innerRenviTro?.hasUrlNavigationParent() == true
}
