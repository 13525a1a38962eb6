/*
 * Exposes one logging object under three names: tree and instance are the same AppTree, whose log
 * and d both write at debug level and whose i writes at info.
 */
package logging

/** The logger as the screens reach it: under logger, tree and instance alike. */
object AppLog {
    @JvmField
    val logger: Logger.Companion = Logger.instance

    @JvmField
    val tree: AppTree = AppTree

    @JvmField
    val instance: AppTree = AppTree

    object AppTree {
        fun log(message: String, vararg args: Any?) = Logger.log(message, *args)

        fun d(message: String, vararg args: Any?) = Logger.debug(message, *args)

        fun i(message: String, vararg args: Any?) = Logger.info(message, *args)
    }
}
