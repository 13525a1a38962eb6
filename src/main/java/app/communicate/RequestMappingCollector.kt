/*
 * Maps each RequestMapping to a CommunicateConfig whose URL is the base URL, stripped of trailing
 * slashes, followed by an application and provider path. A missing cookie or device id becomes an
 * empty string.
 */
package app.communicate

import kotlinx.coroutines.flow.FlowCollector
import sequencer.RequestMapping

class RequestMappingCollector<T>(val downstream: FlowCollector<CommunicateConfig>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val request = value as RequestMapping
        val channelId = request.deviceId
        val provider = request.channel
        val appId = request.appId
        val userCookie = request.cookie ?: ""
        val envUrl = request.baseUrl?.let { it.substring(0, it.indexOfLast { c -> c != '/' } + 1) }

        downstream.emit(CommunicateConfig("$envUrl/api/applications/$appId/$provider", userCookie, channelId ?: ""))
    }
}
