/*
 * Has a single abstract method, so a Kotlin lambda can implement it; get may return null.
 */
package app.data

/** Supplies a value on demand (the login handlers' fallback handler). */
fun interface DataSource {
    fun get(): Any?
}
