/*
 * Turns the source flow m into a stream of CommunicateConfig values and builds three cold flows on
 * it, each sending one device request per config. Every collection of any of these flows collects
 * m again, so each subscriber triggers its own requests.
 */
package app.communicate

import app.di.ContentBridgeFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CommunicateRepository(
    m: Flow<*>,
    val client: ContentBridgeFactory,
) {
    /**
     * Every element of m must be a RequestMapping, or the cast inside RequestMappingCollector
     * throws.
     */
    val configs: Flow<CommunicateConfig> = flow { m.collect(RequestMappingCollector<Any?>(this)) }

    val topics = listOf(
        "kurogo_message_center",
        "kurogo_messaging"
    )

    val messages: Flow<Any?> = flow { configs.collect(MessagesCollector<Any?>(this, this@CommunicateRepository)) }

    val availableSubscriptions: Flow<Any?> = flow { configs.collect(AvailableSubscriptionsCollector<Any?>(this, this@CommunicateRepository)) }

    val subscriptions: Flow<Any?> = flow { configs.collect(SubscriptionsCollector<Any?>(this, this@CommunicateRepository)) }

    suspend fun hasNonBlankValue(): Boolean {
        return false
    }
}
