/*
 * A single-method supplier whose current() returns an untyped value or null.
 */
package app.di

/** The content stack a login is asked from: the active tab's (LoginRequestFactory), or null. */
fun interface ConfigResetter {
    fun current(): Any?
}
