/*
 * Passes on, from a state flow of cached entries, only the entry stored under one key. Each map
 * the state flow emits is checked for that key.
 */
package content.stack

import app.content.RequestResultBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class CacheLookupFlow(
  private val upstream: StateFlow<Map<RequestResultBase, CacheEntry>>,
  private val cacheKey: RequestResultBase
) : Flow<CacheEntry> {
  override suspend fun collect(collector: FlowCollector<CacheEntry>) =
    upstream.collect(CacheLookupCollector(collector, cacheKey))

  class CacheLookupCollector(
    private val downstream: FlowCollector<CacheEntry>,
    private val cacheKey: RequestResultBase
  ) : FlowCollector<Map<RequestResultBase, CacheEntry>> {
    override suspend fun emit(value: Map<RequestResultBase, CacheEntry>) {
      // A map without the key emits nothing, so the collector waits until the key appears.
      value[cacheKey]?.also { downstream.emit(it) }
    }

  }
}
