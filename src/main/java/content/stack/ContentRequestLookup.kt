/*
 * Keeps a cache of content holders, keyed by request, and hands out its entries on demand.
 * Requests go into a shared flow. A scan folds them into a map, which an eagerly started state
 * flow holds. A holder is created only for a request the map has not seen that is a ContentRequest
 * with a page. Resolving emits the request and then waits, through CacheLookupFlow, for its entry
 * to appear in the map.
 */
package content.stack

import app.content.ContentKind
import app.content.ContentRequest
import app.content.RequestResultBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.Clock

class ContentRequestLookup(private val scope: CoroutineScope) {

  /**
   * The argument is the replay count, so the last seven requests are kept for new collectors.
   */
  private val requests = MutableSharedFlow<ContentRequestWrapper>(7)
  private val content: StateFlow<Map<RequestResultBase, CacheEntry>> = requests
    .scan(emptyMap<RequestResultBase, CacheEntry>()) { cache, wrapper ->
      // A reset (a closed content dialog) forgets every request, so the next one loads again.
      if (wrapper === ContentRequestWrapper.Reset) return@scan emptyMap()
      val request = wrapper.request
      // A request that is already cached keeps its entry and holder, so repeated resolves share
      // them.
      if (cache.containsKey(request)) {
        cache
      } else {
        val acquireContent = acquireContent(request)
        // Requests that get no holder are left out of the map.
        if (acquireContent == null) cache
        else cache + (request to CacheEntry(
          AcquiredContent(wrapper, acquireContent),
          MutableStateFlow(wrapper),
          Clock.System.now()
        ))
      }
    }
    .stateIn(scope, SharingStarted.Eagerly, emptyMap())

  /** A request's content holder: its page is loaded over HTTP, in a scope of its own. */
  private fun acquireContent(request: RequestResultBase): Any? =
    (request as? ContentRequest)?.takeIf { it.page != null }
      ?.let { HttpContentStack(CoroutineScope(scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job])), it) }

  suspend fun resolve(contentRequest: RequestResultBase): CacheEntry {
    val request = if (contentRequest is ContentRequest) {
      when (contentRequest.kind) {
        // A standard request is looked up under its fallback when it has one.
        ContentKind.Standard -> contentRequest.fallback ?: contentRequest
        else -> contentRequest
      }
    } else {
      contentRequest
    }
    return findContent(ContentRequestWrapper(request))
  }

  /**
   * first() returns at once if the current map already has the entry; otherwise it suspends until
   * the scan adds it.
   */
  private suspend fun findContent(
    wrapper: ContentRequestWrapper
  ): CacheEntry = wrapper.also { requests.emit(it) }
    .request
    .let { CacheLookupFlow(content, it).first() }


  /** The lookup's input of requests (a content dialog sends its reset here). */
  fun requestInput(): MutableSharedFlow<ContentRequestWrapper> = requests
}
