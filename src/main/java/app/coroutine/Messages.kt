/*
 * For example, withValue(3, "Index: ") returns "Index: 3".
 */
package app.coroutine

object Messages {
    // Builds an error text from its fixed prefix and the offending value.
    @JvmStatic
    fun withValue(value: Int, prefix: String): String = prefix + value
}
