/*
 * Asks for a permission and keeps its callbacks in a map under a fresh request code. They wait
 * there until the activity passes the result to handle(), which removes them and runs them once. A
 * permission that is already granted runs onGranted at once, without asking.
 */
package permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks for a runtime permission without a rationale dialog of its own, and routes the result,
 * by request code, to the callbacks given with the request.
 */
object SilentPermissionRequest {
    private val nextRequestCode = AtomicInteger(0x4b00)
    private val pending = HashMap<Int, PermissionCallbacks>()

    @JvmStatic
    fun request(activity: Activity, permission: String, callbacks: PermissionCallbacks) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callbacks.onGranted?.invoke()
            return
        }
        // The code is cut to 16 bits, the range that permission request codes must stay within.
        val requestCode = nextRequestCode.getAndIncrement() and 0xffff
        synchronized(pending) { pending[requestCode] = callbacks }
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }

    /** Hands a permission result to the callbacks of the request it answers, if it is one of ours. */
    @JvmStatic
    fun handle(grantResults: IntArray, requestCode: Int) {
        // A code that is not in the map, or that was already handled, returns without running
        // anything.
        val callbacks = synchronized(pending) { pending.remove(requestCode) } ?: return
        // An empty result array, as when the request is interrupted, counts as denied. With
        // several results, every one must be granted.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            callbacks.onGranted?.invoke()
        } else {
            callbacks.onDenied?.invoke()
        }
    }
}
