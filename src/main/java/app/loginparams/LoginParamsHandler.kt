/*
 * A fun interface, so a lambda can be passed wherever a handler is needed.
 */
package app.loginparams

/**
 * Opens the login a link asks for (the web view's login page, or the Custom Tab login).
 */
fun interface LoginParamsHandler {
    fun handle(loginParams: LoginParams)
}
