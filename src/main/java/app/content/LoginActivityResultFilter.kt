/*
 * Forwards an activity result only when its request code is 30, it was canceled, and its intent
 * extras contain the LoginActivity key; a null intent or extras drops it.
 */
package app.content

import android.app.Activity
import app.activity.ActivityResultData
import kotlinx.coroutines.flow.FlowCollector

class LoginActivityResultFilter<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val d = value as ActivityResultData
        val loginActivityRequestCode = 30
        if (d.requestCode == loginActivityRequestCode && d.resultCode == Activity.RESULT_CANCELED &&
            d.data?.extras?.containsKey("LoginActivity") == true) {
            downstream.emit(value)
        }
    }

}
