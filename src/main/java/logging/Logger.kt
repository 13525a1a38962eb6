/*
 * Maps each level to Timber's call of the same level, except log, which writes at debug; messages
 * and args are format-style as Timber takes them. instance and INSTANCE are both the companion
 * itself. tree is Timber's tree that forwards to every planted tree.
 */
package logging

import timber.log.Timber

/** The app's logger: format-style messages at each level, written through Timber. */
class Logger {
    companion object {
        /** The logger as an object to call through. */
        @JvmField
        val instance: Companion = this

        @JvmField
        val INSTANCE: Companion = this

        /** The Timber tree, for calls that pass a Throwable. */
        @JvmField
        val tree: Timber.Tree = Timber.asTree()

        @JvmStatic
        fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

        @JvmStatic
        fun verbose(message: String, vararg args: Any?) = Timber.v(message, *args)

        @JvmStatic
        fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

        @JvmStatic
        fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

        @JvmStatic
        fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

        @JvmStatic
        fun error(message: String, vararg args: Any?) = Timber.e(message, *args)
    }
}
