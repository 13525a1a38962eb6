package app.intent

import android.net.Uri

/**
 * URL helpers of the content handlers.
 */
object UrlUtils {
    /** MIME types the web view shows itself; links to other known types leave the app. */
    @JvmField
    val internalMimeTypes: Set<String> = setOf(
        "text/html",
        "application/xhtml+xml",
        "text/plain",
        "image/jpeg",
        "image/png",
        "image/gif",
        "image/webp",
        "image/svg+xml",
    )

    /** [url] as a Uri, or null when there is none. */
    @JvmStatic
    fun parse(url: String?): Uri? = url?.let { Uri.parse(it) }
}
