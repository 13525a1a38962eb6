package app.result

/**
 * Why a handler passed on a request.
 */
sealed class Reason {
    /** Something the request needs (a session) is missing. */
    object Missing : Reason()

    /** No handler supports the request. */
    object Unsupported : Reason()

    /** The request is malformed. */
    object InvalidRequest : Reason()
}
