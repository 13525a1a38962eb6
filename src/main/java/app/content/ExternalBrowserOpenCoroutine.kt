/*
 * Opens the URL with an ACTION_VIEW intent, started from whatever activity the owner's
 * activityGetter returns at call time.
 */
package app.content

import android.content.Intent
import android.net.Uri

internal class ExternalBrowserOpenCoroutine(
    private val owner: ExternalBrowserContentOpener,
    private val url: String,
) {
    suspend fun invokeSuspend() {
        val intent = Intent("android.intent.action.VIEW")
            .apply { data = Uri.parse(url) }
        owner.activityGetter.invoke().startActivity(intent)
    }
}
