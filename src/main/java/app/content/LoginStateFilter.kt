/*
 * Passes through only LoginState.Started values; all other login states are dropped without
 * emitting anything.
 */
package app.content

import kotlinx.coroutines.flow.FlowCollector
import login.LoginState

class LoginStateFilter<T : LoginState>(private val downstream: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is LoginState.Started) {
            downstream.emit(value)
        }
    }

}
