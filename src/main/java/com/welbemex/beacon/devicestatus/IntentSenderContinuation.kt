package com.welbemex.beacon.devicestatus

import android.content.IntentSender

class IntentSenderContinuation(
    private val owner: PlayServicesStatusPrompter,
    private val intentSender: IntentSender,
    private val requestCode: Int
) {
    suspend fun execute() {
        val activityFetcher = owner.resolver

        val activity = activityFetcher.invoke()
        // The result comes back to the activity's onActivityResult under requestCode. The fill-in
        // intent and flags are left empty.
        activity.startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0)
    }
}
