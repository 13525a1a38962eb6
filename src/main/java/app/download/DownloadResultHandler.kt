/*
 * Reacts to a DownloadResult: a started download shows a short toast, and a failed one is only
 * logged, so the user sees nothing on failure.
 */
package app.download

import android.content.Context
import android.widget.Toast
import app.resources.StringResources
import timber.log.Timber

/** Tells the user a download started, or logs why it could not. */
class DownloadResultHandler(private val context: Context) {
    fun handleDownloadResult(result: DownloadResult) {
        when (result) {
            is DownloadResult.Started ->
                Toast.makeText(context, StringResources.toast_starting_download, Toast.LENGTH_SHORT).show()
            is DownloadResult.Failed -> Timber.e(result.error, "Download could not be started")
        }
    }
}
