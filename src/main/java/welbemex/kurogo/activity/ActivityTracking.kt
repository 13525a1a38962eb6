@file:JvmName("ActivityTrackingKt")

package welbemex.kurogo.activity

import app.activity.ActivityLifecycleMonitor
import app.activity.OrientationLockCoroutine
import app.common.ActivityScopeHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Locks phones to portrait: each activity that becomes current is locked on the main thread.
 */
fun trackActivityEvents(scope: CoroutineScope, activityLifecycleMonitor: ActivityLifecycleMonitor) {
    activityLifecycleMonitor.currentActivity.onEach { activity ->
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            OrientationLockCoroutine(2, null).invoke(activity, continuation)
        }
    }.launchIn(scope + Dispatchers.Main)
}

/**
 * Pauses WebView timers in the background and resumes them in the foreground.
 */
fun trackForegroundState(scope: CoroutineScope, activityLifecycleMonitor: ActivityLifecycleMonitor) {
    ActivityScopeHolder(scope, activityLifecycleMonitor).init()
}
