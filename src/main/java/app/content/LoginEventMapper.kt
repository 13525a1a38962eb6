/*
 * Replaces every incoming login state with the single LoginStartedEvent object, whatever the
 * state's content.
 */
package app.content

import kotlinx.coroutines.flow.FlowCollector
import login.LoginState

class LoginEventMapper<T : LoginState>(private val downstream: FlowCollector<LoginStartedEvent>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(LoginStartedEvent)
    }
}
