package app.content

/**
 * The login request state once the login activity has closed without a login (the cancelled
 * results LoginActivityResultFilter passes): no login request is running. LoginSessionMapper sends it
 * once for each such result.
 */
object LoginRequestIdle : LoginRequestState
