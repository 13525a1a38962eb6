/*
 * Asks the user through a non-cancelable dialog to turn on location services, and may then open
 * the system location settings. In that case it waits for the activity result with the configured
 * request code. Concurrent callers share one pending dialog through pendingDialogJob: the first
 * caller creates the deferred and shows the dialog, and later callers join it. Whichever button is
 * pressed, enableLocationService then reads the provider state afresh.
 */
package app.activity

import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.resources.RequestCodeResources
import app.resources.StringResources
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Enable location services for an application
 * @param activityResult activity results, matched against the settings request code
 * @param activityProvider provides the activity for the settings dialog & intent
 */
class EnableLocationServiceRequester(
    private val activityResult: Flow<ActivityResultData>,
    private val activityProvider: suspend () -> AppCompatActivity) {

    /**
     * Non-null while a dialog is shown; both buttons reset it to null.
     */
    private var pendingDialogJob: CompletableDeferred<Unit>? = null

    /**
     * Shows the settings dialog, or waits for the one already pending.
     */
    private suspend fun showDialogToEnableLocationServiceInSettings(coroutineScope: CoroutineScope) {
        // Reuses the pending deferred, so a second call waits on the same dialog instead of
        // opening another.
        val completionJob = pendingDialogJob ?: CompletableDeferred<Unit>().also { dialogCompletion ->
            pendingDialogJob = dialogCompletion
            val activity = activityProvider()
            AlertDialog.Builder(activity).apply {
                setTitle(StringResources.location_services_title)
                setMessage(StringResources.location_services_rqrd_body)

                // Completes only after the settings screen has returned a result, so waiters
                // resume after the user leaves settings.
                setPositiveButton(StringResources.common_settings) { _, _ ->
                    coroutineScope.launch {
                        requestEnableLocationServiceInSettings()
                        pendingDialogJob = null
                        dialogCompletion.complete(Unit)
                    }
                }

                setNegativeButton(StringResources.btn_continue) { _, _ ->
                    pendingDialogJob = null
                    // Cancelling still ends join() normally for waiters, so they continue to the
                    // provider check.
                    dialogCompletion.cancel()
                }

                setCancelable(false)
            }.apply {
                // The dialog is shown on the main dispatcher.
                coroutineScope.launch(Dispatchers.Main) {
                    show()
                }
            }
        }
        // Suspends until either button completes or cancels the deferred.
        completionJob.join()
    }

    /**
     * Opens the system location settings and waits for the result with the matching request code.
     */
    suspend fun requestEnableLocationServiceInSettings() {
        val activity = activityProvider()

        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        val requestCode = activity.resources.getInteger(
            RequestCodeResources.enable_location_services_in_settings_request_code
        )
        activity.startActivityForResult(intent, requestCode)
        // The result's contents are ignored; this suspends only until a matching result arrives.
        ActivityResultFlow(activityResult, requestCode).first()
    }

    suspend fun enableLocationService(locationManager: LocationManager, provider: String): Boolean {
        // coroutineScope also waits for the show and settings coroutines launched into it before
        // returning.
        coroutineScope {
            showDialogToEnableLocationServiceInSettings(this)
        }

        // Read after the dialog whichever button was pressed, so Continue normally returns the
        // unchanged state.
        val nextState = locationManager.isProviderEnabled(provider)

        return nextState
    }
}
