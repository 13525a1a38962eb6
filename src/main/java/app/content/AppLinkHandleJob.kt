/*
 * Calls the handler's fetch action with the callback, passing a messaging index only when the link
 * URL contains the messaging marker, otherwise null.
 */
package app.content

import renvitro.KurogoRoute

internal class AppLinkHandleJob(
    private val handler: MessagingSourceResolver,
    private val link: KurogoRoute,
    private val callback: ContentRequest) {

    suspend fun combine() {
        val fetchIndex = if (link.url()?.contains("kurogo_messaging") == true) {
            handler.findMessagingIndex()
        } else null
        handler.fetchAction.invoke(fetchIndex, callback)
    }

}
