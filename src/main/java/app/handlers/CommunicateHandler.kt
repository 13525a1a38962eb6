/*
 * Decides for each content request whether the native message centre replaces a page. load matches
 * the page URL's path segments against the repository's topics; on a match it refreshes a new
 * MessageCenterViewModel and pairs it with the page.
 */
package app.handlers

import app.communicate.CommunicateRepository
import app.communicate.MessageCenterViewModel
import app.nativecontent.ContentLoadResult
import app.resources.ResourceProvider
import content.stack.HttpContentStack
import content.stack.RequestContent
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Shows the message centre natively: a request for one of the repository's topics (a page of the
 * "kurogo_message_center" or "kurogo_messaging" module, as the push fallback opens) gets the
 * device's messages and channels from the Communicate server instead of the web page.
 */
class CommunicateHandler(
    private val repository: CommunicateRepository,
    private val resourceProvider: ResourceProvider,
) {
    /** The message centre for [stack]'s request, or null (the page loads as usual) for other pages or when it can't be read. */
    suspend fun load(stack: RequestContent): ContentLoadResult? {
        val page = (stack as? HttpContentStack)?.request?.page ?: return null
        // An unparseable URL yields null, which fails the != true test. A path such as
        // /kurogo_messaging/index matches when the topics contain kurogo_messaging.
        if (page.url.toHttpUrlOrNull()?.pathSegments?.any { it in repository.topics } != true) return null
        val messageCenter = MessageCenterViewModel(repository, resourceProvider)
        // A failing refresh turns into null rather than an exception.
        return runCatching { messageCenter.refresh() }.map { ContentLoadResult(page, messageCenter) }.getOrNull()
    }
}
