package app.requestresult

/**
 * Why a request was deferred.
 */
sealed class DeferReason {
    /** Another request of the same kind is still in flight. */
    object Pending : DeferReason()
}
