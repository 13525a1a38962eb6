package app.auth

/**
 * Login through an account kept by another app on the device (the hello reply's authority and
 * external login token API name it).
 */
class ExternalAuthenticationHandler {
    /** The account authority and the endpoint that issues a login token for it. */
    data class Credentials(val accountAuthority: String, val accountEndpoint: String)
}
