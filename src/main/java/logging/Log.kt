/*
 * Writes verbose messages through Timber, either untagged or tagged by tagOf.
 */
package logging

import timber.log.Timber

/** Verbose logging for the app's screens, tagged by the caller's class where one is given. */
object Log {
    @JvmStatic
    fun v(message: String) {
        Timber.v(message)
    }

    @JvmStatic
    fun v(source: Any, message: String) {
        Timber.tag(tagOf(source)).v(message)
    }
}

/**
 * Strings are used as tags as given; an anonymous class, whose simple name is empty, is tagged
 * with its full class name.
 */
internal fun tagOf(source: Any?): String = when (source) {
    null -> "Kurogo"
    is String -> source
    else -> source.javaClass.simpleName.ifEmpty { source.javaClass.name }
}
