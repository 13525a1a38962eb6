/*
 * Writes each message through Timber under a tag from tagOf, so a caller passing this gets its
 * class name and null gets "Kurogo". Errors keep their throwable. The top-level helpers log
 * untagged, and logError on a Throwable goes through error.
 */
package logging

import timber.log.Timber

/** Logging for the beacon side, tagged by the object that logs. */
object Channel {
    @JvmStatic
    fun log(source: Any?, message: String) {
        Timber.tag(tagOf(source)).i(message)
    }

    @JvmStatic
    fun debug(source: Any?, message: String) {
        Timber.tag(tagOf(source)).d(message)
    }

    @JvmStatic
    fun error(error: Throwable?, source: Any?, message: String) {
        Timber.tag(tagOf(source)).e(error, message)
    }

    @JvmStatic
    fun logError(error: Throwable?, source: Any?, message: String) = error(error, source, message)
}

fun logMessage(message: String) = Timber.i(message)

fun logDebug(message: String) = Timber.d(message)

fun Throwable.logError(source: Any?, message: String) = Channel.error(this, source, message)
