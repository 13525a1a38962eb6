/*
 * Builds a DownloadManager request for a URL and enqueues it on the IO dispatcher, reporting
 * either the enqueued id or the exception as a DownloadResult.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.URLUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Hands URLs to the system download manager, into the public Downloads folder. */
class DownloadManagerFacade(private val context: Context) {
    suspend fun download(url: String): DownloadResult = withContext(Dispatchers.IO) {
        try {
            // A missing system service is thrown here so that the catch below turns it into
            // Failed.
            val manager = context.getSystemService(DownloadManager::class.java)
                ?: throw IllegalStateException("No download manager")
            val uri = Uri.parse(url)
            // No Content-Disposition or MIME type is given, so the name is guessed from the URL
            // alone.
            val fileName = URLUtil.guessFileName(url, null, null)
            val request = DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            // The page's session cookies go along, so downloads behind a login work.
            CookieManager.getInstance().getCookie(url)?.let { request.addRequestHeader("Cookie", it) }
            DownloadResult.Started(manager.enqueue(request))
        } catch (e: Exception) {
            // Any exception, from parsing through enqueueing, ends as Failed instead of reaching
            // the caller.
            DownloadResult.Failed(e)
        }
    }
}
