/*
 * Holds the value types the content cache keeps: a wrapped request, the content acquired for it,
 * and the cache entry. The entry pairs that content with a state flow of the newest request and
 * its creation time.
 */
package content.stack

import app.content.RequestResultBase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.Instant

/** A request as it was handed to the lookup. */
data class ContentRequestWrapper(val request: RequestResultBase) {
    companion object {
        /** Asks a lookup to start over: it forgets the requests it holds (ContentRequestLookup). */
        @JvmField
        val Reset = ContentRequestWrapper(ResetRequest)
    }

    /**
     * Private, so Reset is the only wrapper that can hold it.
     */
    private object ResetRequest : RequestResultBase(null, null)
}

/** The content acquired for a request. */
data class AcquiredContent(val wrapper: ContentRequestWrapper, val content: Any)

/** A cached request: its acquired content, the latest request for it and when it was cached. */
data class CacheEntry(
    val content: AcquiredContent,
    val latestRequest: MutableStateFlow<ContentRequestWrapper>,
    val createdAt: Instant,
)
