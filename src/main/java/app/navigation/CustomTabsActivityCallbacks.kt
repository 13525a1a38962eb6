/*
 * Registered on the Application, these callbacks hear about every activity but act only on the
 * destruction of the one they were built for.
 */
package app.navigation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import login.CustomTabsConnectionHolder

/**
 * Keeps the Custom Tabs service bound while [activity] lives: when it is destroyed the service is
 * unbound and these callbacks unregister themselves.
 */
class CustomTabsActivityCallbacks(
    private val activity: Activity,
    private val connectionHolder: CustomTabsConnectionHolder,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityDestroyed(destroyed: Activity) {
        // An identity check: other activities, even of the same class, pass through untouched.
        if (destroyed !== activity) return
        // runCatching swallows a failed unbind, such as the IllegalArgumentException thrown when
        // the service is no longer bound, so the clean-up still finishes.
        connectionHolder.serviceConnection?.let { runCatching { activity.unbindService(it) } }
        connectionHolder.serviceConnection = null
        connectionHolder.connection = null
        activity.application.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
