/*
 * Forwards messages to handlers assigned from outside, calling them with source, message and
 * throwable. log passes no throwable, and either call does nothing while its handler is null.
 */
package logging

/** Logging for the proximity service; the service sets the handlers when it starts. */
object ProximityLogging {
    @JvmField
    var logHandler: Function3<Any?, String, Throwable?, Unit>? = null

    @JvmField
    var errorHandler: Function3<Any?, String, Throwable?, Unit>? = null

    @JvmStatic
    fun log(source: Any?, message: String) {
        logHandler?.invoke(source, message, null)
    }

    @JvmStatic
    fun error(error: Throwable?, source: Any?, message: String) {
        errorHandler?.invoke(source, message, error)
    }
}
