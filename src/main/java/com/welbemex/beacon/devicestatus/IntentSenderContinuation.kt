/*
 * Starts the stored IntentSender for a result under the given request code. The Activity comes
 * from the owner's resolver, and the coroutine suspends until the resolver supplies it.
 */
package com.welbemex.beacon.devicestatus

import android.app.Activity
import android.content.IntentSender
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class IntentSenderContinuation(
    private val owner: PlayServicesStatusPrompter,
    private val intentSender: IntentSender,
    private val requestCode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activityFetcher = owner.resolver

        val activity = suspendCoroutineUninterceptedOrReturn<Activity> { activityFetcher.invoke(it) }
        // No fill-in intent is passed, and all flag values and masks are zero.
        activity.startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0)
    }
}
