/*
 * Single-method interface, so a Kotlin or Java lambda can stand in.
 */
package value

/**
 * Supplies a current value each time it is asked, e.g. the clock's time in milliseconds.
 */
fun interface ValueSource<T> {
    fun get(): T
}
