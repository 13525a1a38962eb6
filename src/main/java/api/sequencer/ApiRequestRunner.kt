/*
 * Sends an ApiRequest through the HTTP runner and returns its body string and headers as a
 * multimap, or null after passing any IOException to the content error handler.
 */
package api.sequencer

import content.ContentRequestErrorHandler
import http.ApiRequest
import http.ApiRequestRunnerHttp
import java.io.IOException

class ApiRequestRunner(
    private val httpRequestRunner: ApiRequestRunnerHttp,
    private val contentRequestErrorHandler: ContentRequestErrorHandler,
) {

    suspend fun fetch(request: ApiRequest): ApiResponse? {
        try {
            // capture returned response IF the api call was processed
            return httpRequestRunner.send(request).run {
                ApiResponse(
                    responseJson = body?.string(),
                    headers = headers.toMultimap()
                )
            }
        } catch (exception: IOException) {
            // The failure is only reported here; callers learn of it from the null return below.
            contentRequestErrorHandler.handle(exception, null)
        }
        return null
    }

    data class ApiResponse(val responseJson: String?, val headers: Map<String, List<String>>?)
}
