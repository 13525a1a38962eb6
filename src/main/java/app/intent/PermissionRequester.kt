/*
 * Answers one runtime permission for a PermissionHost by calling the callback's onSuccess or
 * onDenied. Requests register a one-off launcher on the host's activity result registry rather
 * than a lifecycle-bound one.
 */
package app.intent

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import ui.PermissionHost
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks for one runtime permission from outside an activity's own code.
 */
object PermissionRequester {
    /**
     * Gives each registration its own registry key, so two requests in flight never share one.
     */
    private val nextRequest = AtomicInteger()

    /**
     * A permission already granted goes straight to onSuccess; otherwise the host activity shows
     * the system request and the answer goes to the callback.
     */
    @JvmStatic
    fun request(launcher: PermissionHost, permission: String, callback: PermissionCallback) {
        if (ContextCompat.checkSelfPermission(launcher, permission) == PackageManager.PERMISSION_GRANTED) {
            // Here onSuccess runs synchronously on the calling thread.
            callback.onSuccess()
            return
        }
        // The request is registered and launched on the main thread; it unregisters itself once
        // answered.
        launcher.runOnUiThread {
            // Declared before registering so that the result callback can reach the launcher and
            // unregister it.
            var requestLauncher: ActivityResultLauncher<String>? = null
            requestLauncher = launcher.activityResultRegistry.register(
                "permission_request_" + nextRequest.incrementAndGet(),
                ActivityResultContracts.RequestPermission()
            ) { granted ->
                requestLauncher?.unregister()
                if (granted) callback.onSuccess() else callback.onDenied()
            }
            requestLauncher.launch(permission)
        }
    }
}
