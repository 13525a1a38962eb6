/*
 * Forwards to downstream only canceled results with request code 30 and drops all others; a value
 * that is not an ActivityResultData makes the cast throw.
 */
package app.kgo.login

import android.app.Activity
import app.activity.ActivityResultData
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val activityResultData = value as ActivityResultData
        // only canceled results of the login request are passed on
        if (activityResultData.requestCode == 30 && activityResultData.resultCode == Activity.RESULT_CANCELED) {
            downstream.emit(value)
        }
    }
}
