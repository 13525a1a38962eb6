/*
 * Suspends until the runner's request error handler returns from handle.
 */
package app.content

class ResponseHandleCoroutine(
    private val handler: ContentRequestRunner,
) {
    suspend fun combine() {
        handler.contentRequestErrorHandler.handle()
    }
}
