package api.sequencer

import android.net.Uri
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import login.LoginResponseJsonWithOptionalOverriddenReturnUrl
import login.LoginState
import http.ApiRequest

internal suspend fun ProducerScope<LoginState>.LoginStateCoroutine(sequencer: ApiSequencer) {
	// collectLatest cancels an in-flight login when a new distinct request arrives, so Finished
	// is only sent for the latest one.
	sequencer.loginUrlProvider.filterNotNull().distinctUntilChanged().collectLatest { request ->
		send(LoginState.Started(request))

		// The login URL's query string is posted as the form body
		val uri = Uri.parse(request.url)
		val encodedQuery = uri.encodedQuery
		// The query is stripped from the URL and sent as the form-encoded body instead.
		val postUrl = uri.buildUpon().clearQuery().build().toString()
		val response = sequencer.apiRequestRunner.fetch(
			ApiRequest(postUrl, "POST", mapOf("Content-Type" to "application/x-www-form-urlencoded"), true, encodedQuery)
		)

		val responseReceived = response?.responseJson?.let {
			LoginState.FetchedJson(request, LoginResponseJsonWithOptionalOverriddenReturnUrl(request, it))
		}
		responseReceived?.let { send(it) }
		val result = responseReceived?.response?.loginJson?.let { responseJson ->
			sequencer.parseResponse(responseJson) { LoginAccount.Parser.parse(it) }.item
		}
		// Finished is sent even when no response or parse fails, with a null result.
		send(LoginState.Finished(request, result))
	}
}
