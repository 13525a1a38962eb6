/*
 * A single-method supplier of an untyped value, or null when none.
 */
package app.di

/** The route a login was asked from (a RenviTro), or null. */
fun interface LoginReferrerGetter {
    fun get(): Any?
}
