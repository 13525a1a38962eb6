/*
 * Maps each Authentication to external-login Credentials for the upstream collector. It emits null
 * when the authority or the token URL is missing.
 */
package app.auth

import api.sequencer.Authentication
import app.auth.ExternalAuthenticationHandler.Credentials
import kotlinx.coroutines.flow.FlowCollector

class AuthMappingCollector<T>(
    val upstream: FlowCollector<Credentials?>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val authentication = value as Authentication
        val authority = authentication.authority
        val externalLoginTokenUrl = authentication.externalLoginTokenUrl
        // Every input yields exactly one emission, whether or not credentials could be built.
        upstream.emit(
            if (authority != null && externalLoginTokenUrl != null) {
                Credentials(
                    accountAuthority = authority,
                    accountEndpoint = externalLoginTokenUrl,
                )
            } else {
                null
            }
        )
    }
}
