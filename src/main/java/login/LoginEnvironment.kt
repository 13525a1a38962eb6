/*
 * Holds login state in fields that init() must fill before process() runs. process() stores each
 * reply in lastAccount before calling the continuation, so the continuation can already read the
 * new reply there.
 */
package login

import android.content.SharedPreferences
import api.sequencer.LoginAccount
import timber.log.Timber

/**
 * Process-wide login state, set up once at start with the global preferences (where the logout
 * tokens are kept).
 */
object LoginEnvironment {
    @JvmField
    var initialized: Boolean = false

    @JvmField
    var globalPreferences: SharedPreferences? = null

    /** The reply of the last login or logout request. */
    @JvmField
    var lastAccount: LoginAccount? = null

    @JvmStatic
    fun init(globalPreferences: SharedPreferences) {
        // The preferences are stored before the flag is raised, so a true flag always comes with
        // preferences set.
        this.globalPreferences = globalPreferences
        initialized = true
    }

    /** Records the login reply, then runs what waits for it. */
    fun process(account: LoginAccount, then: () -> Any?) {
        // When init() has not run, this fails with IllegalStateException before anything is logged
        // or stored.
        check(initialized) { "Call init() first to initialize this object with dependencies" }
        Timber.d("login reply: %s", account)
        lastAccount = account
        then()
    }

    /** The same, for the Java callers' Supplier. */
    fun process(account: LoginAccount, then: app.function.Supplier<*>) = process(account) { then.supply() }
}
