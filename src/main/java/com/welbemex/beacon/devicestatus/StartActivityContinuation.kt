package com.welbemex.beacon.devicestatus

class StartActivityContinuation(private val prompter: DeviceStatusComponents) {
    suspend fun execute() {
        val settingsFetcher = prompter.settingsSource

        // The activity is fetched on each run, so the call uses whichever one is current.
        val activity = settingsFetcher.invoke()
        activity.startActivity(prompter.enableIntent.value)
    }
}
