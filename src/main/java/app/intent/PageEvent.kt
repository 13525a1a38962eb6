/*
 * Once getContent has returned the value, the flag stays set and every later call returns null.
 */
package app.intent

/** A value to act on once: [getContent] hands it out the first time only. */
class PageEvent<T>(private val content: T) {
    private var handled = false

    fun getContent(): T? = if (handled) null else content.also { handled = true }
}
