/*
 * For each finished login state, logs an event picked by the reply's account type, with the login
 * URL's referrer tagged external or internal. It then hands any non-null account to
 * loginSideEffects, and loadLoginResponses feeds loginRequestState into this loader.
 */
package app.content

import api.sequencer.LoginAccount
import login.LoginState

private class LoginResponseLoader(
    private val workflow: LoginWorkflowDependencies
) {
    suspend fun load(response: LoginState.Finished) {
        val url = response.loginUrl.url
        val apiResponse = response.loginApiResponse
        // Only StandardAccount and FastPass are logged; a null reply or any other type logs
        // nothing, and the two branches differ only in the event class.
        when (apiResponse?.accountType) {
            LoginAccount.AccountType.StandardAccount -> {
                // The referrer is built from the login URL; if createRenviTro returns null, the
                // when below takes else and reports "internal".
                val referrer = workflow.createRenviTro(url)

                workflow.logger.log(
                    LoginEvent.StandardAccountLogin(
                        apiResponse.referrer ?: "",
                        when (referrer?.isExternal()) {
                            true -> "external"
                            else -> "internal"
                        },
                        workflow.deviceInformation()
                    ),
                    workflow.deviceInformation().isEnabled == true
                )
            }
            LoginAccount.AccountType.FastPass -> {
                val referrer = workflow.createRenviTro(url)

                workflow.logger.log(
                    LoginEvent.FastPassLogin(
                        apiResponse.referrer ?: "",
                        when (referrer?.isExternal()) {
                            true -> "external"
                            else -> "internal"
                        },
                        workflow.deviceInformation()
                    ),
                    workflow.deviceInformation().isEnabled == true
                )
            }
            else -> {}
        }

        // A null reply returns here, so side effects never run without an account.
        val loginAccount: LoginAccount = apiResponse ?: return

        loginSideEffects(loginAccount, workflow)
    }

}

/** Logs each finished login's reply and runs its side effects (LoginResponseLoader.load), one after the other. */
suspend fun LoginWorkflowDependencies.loadLoginResponses() {
    val loader = LoginResponseLoader(this)
    loginRequestState.collect(LoginWorkflowFilter(kotlinx.coroutines.flow.FlowCollector { loader.load(it as LoginState.Finished) }))
}
