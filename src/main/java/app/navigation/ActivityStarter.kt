/*
 * A static forwarder, so Java code can start a screen whose result returns to the activity's
 * onActivityResult under the same requestCode.
 */
package app.navigation

import android.app.Activity
import android.content.Intent

/**
 * Starts screens whose result comes back to the activity under a request code.
 */
object ActivityStarter {
    @JvmStatic
    fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }
}
