/*
 * Error-reporting contract with a single abstract method, so a lambda can implement it; LOG is the
 * ready-made logging one.
 */
package content

import timber.log.Timber

/**
 * Reports errors of content and API requests (failed HTTP calls, unreadable replies). The screen
 * that shows them supplies the implementation; LOG only writes them to the log.
 */
fun interface ContentRequestErrorHandler {
    fun handle(throwable: Throwable, contentType: String?)

    /**
     * Shorthand for a call without a content type, which LOG prints as null.
     */
    operator fun invoke(throwable: Throwable) = handle(throwable, null)

    companion object {
        @JvmField
        val LOG = ContentRequestErrorHandler { throwable, contentType ->
            Timber.e(throwable, "Request failed (content type %s)", contentType)
        }
    }
}
