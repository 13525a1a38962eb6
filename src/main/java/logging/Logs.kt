/*
 * Writes at debug through Timber, tagged by tagOf; logger only switches this on or off.
 */
package logging

import timber.log.Timber

/** Logging for the URL layer; nothing is written while [logger] is null. */
object Logs {
    @JvmStatic
    var logger: Timber.Tree? = Timber.asTree()

    @JvmStatic
    fun log(source: Any, message: String) {
        logger?.let { Timber.tag(tagOf(source)).d(message) }
    }
}
