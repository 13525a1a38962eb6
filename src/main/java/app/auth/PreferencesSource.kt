/*
 * A single-method interface, so a lambda can supply the store only when it is asked for.
 */
package app.auth

/** Hands out a preferences store (e.g. the app's global SharedPreferences) when asked. */
fun interface PreferencesSource<T> {
    fun get(): T
}
