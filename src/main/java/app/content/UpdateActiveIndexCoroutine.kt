/*
 * Calls selectPipeline on the owner with the index, the refresh flag and false.
 */
package app.content

internal class UpdateActiveIndexCoroutine(
    private val owner: Multi,
    private val index: Int,
    private val refresh: Boolean,
) {
    suspend fun invokeSuspend() {
        owner.selectPipeline(index, refresh, false)
    }
}
