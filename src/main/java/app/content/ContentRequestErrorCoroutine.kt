/*
 * Hands the error to the owner's contentRequestErrorHandler, passing null as the second argument.
 */
package app.content

internal class ContentRequestErrorCoroutine(
    private val owner: Multi2,
    private val error: Throwable,
) {
    suspend fun invokeSuspend() {
        owner.contentRequestErrorHandler.handle(error, null)
    }
}
