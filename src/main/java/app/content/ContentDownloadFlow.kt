/*
 * Shows a downloading snackbar, downloads the url through the launcher's download manager,
 * dismisses the snackbar and passes the result to the launcher's result handler, in that order.
 * Invoking the object with a scope runs start.
 */
package app.content

import app.R
import app.ui.snackbar.SnackbarHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentDownloadFlow(private val downloader: ContentRequestLauncher, private val url: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = start()

    /**
     * Only the snackbar creation is switched to Dispatchers.Main; the download and the result
     * handling run in the caller's context.
     */
    suspend fun start() {
        // Display snackbar using Dispatchers.Main
        val snackbar = withContext(Dispatchers.Main) {
            val downloadingMessage = SnackbarHelper.Config(
                downloader.context.getString(R.string.downloading_progress_message),
            )
            // The snackbar this returns is kept so it can be dismissed once the download returns.
            downloader.snackbarHelper.showSnackbar(downloadingMessage)
        }

        // Perform the download
        val downloadResult = downloader.downloadManager.download(url)

        // Dismiss Snackbar
        snackbar.dismiss()

        // Handle download result
        downloader.resultHandler.handleDownloadResult(downloadResult)
    }


}
