/*
 * Starts an ACTION_VIEW intent for a URL from the given activity. When no app can handle it, it
 * logs a warning and shows the unsupported-scheme toast instead of crashing.
 */
package app.intent

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.resources.StringResources
import timber.log.Timber

/**
 * Opens URLs in the system browser (or whichever app takes http links).
 */
object BrowserLauncher {
    @JvmStatic
    fun openInBrowser(activity: Activity, url: String?) {
        // A null URL does nothing.
        if (url == null) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Timber.w("no browser for $url")
            Toast.makeText(activity, activity.getString(StringResources.unsupported_scheme_error_description), Toast.LENGTH_SHORT).show()
        }
    }
}
