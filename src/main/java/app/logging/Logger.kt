/*
 * Writes at info level through Timber, and only when the caller passes isEnabled as true.
 */
package app.logging

import app.content.LoginEvent
import timber.log.Timber

/** Logs the login workflow's events (LoginResponseLoader); a disabled one is dropped. */
class Logger {
    fun log(event: LoginEvent, isEnabled: Boolean) {
        if (isEnabled) Timber.i("login: %s", event)
    }
}
