/*
 * Unwraps a finished login state's API response into a Response; a null response emits nothing,
 * and other states fail the cast.
 */
package app.content

import kotlinx.coroutines.flow.FlowCollector
import login.LoginState

class LoginRequestMapper<T : LoginState>(private val downstream: FlowCollector<Response>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as LoginState.Finished).loginApiResponse?.run {
            downstream.emit(Response(this))
        }
    }

}
