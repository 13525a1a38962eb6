package app.intent

import android.net.Uri

/**
 * Turns a parsed URL back into the string form requests carry.
 */
object UrlFormatter {
    /** The URL string of [uri], with its scheme lower-cased; null for null. */
    @JvmStatic
    fun format(uri: Uri?): String? = uri?.normalizeScheme()?.toString()
}
