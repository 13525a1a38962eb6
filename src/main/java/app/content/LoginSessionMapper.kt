/*
 * Replaces every incoming activity result with the LoginRequestIdle object, ignoring its codes and
 * data.
 */
package app.content

import app.activity.ActivityResultData
import kotlinx.coroutines.flow.FlowCollector

class LoginSessionMapper<T : ActivityResultData>(
    private val downstream: FlowCollector<LoginRequestIdle>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(LoginRequestIdle)
    }

}
