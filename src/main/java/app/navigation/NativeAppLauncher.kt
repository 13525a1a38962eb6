/*
 * A false result means the link was not opened, so the caller can fall back to another way of
 * showing it.
 */
package app.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import renvitro.RenviTro
import timber.log.Timber

/**
 * Opens a link in the native app it prefers (`_renvitro_nativeappreference`, a package name).
 */
object NativeAppLauncher {
    /** True when the preferred app took the link. */
    @JvmStatic
    fun openNativeApp(activity: Activity, renviTro: RenviTro): Boolean {
        val packageName = renviTro.getParam("_renvitro_nativeappreference") ?: return false
        // Null when the package has no launchable activity visible to this app, which skips the
        // attempt without an exception.
        if (activity.packageManager.getLaunchIntentForPackage(packageName) == null) return false
        val intent = Intent(Intent.ACTION_VIEW, renviTro.externalUri).setPackage(packageName)
        return try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Timber.d("$packageName does not take ${renviTro.externalUrl}")
            false
        }
    }
}
