package app.content

/** A login-workflow outcome that sends the user to log in; AuthSuccessLoginRequired is the one that carries the hello response. */
open class LoginRequired(@JvmField val url: String? = null) : LoginRequest
