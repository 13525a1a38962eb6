package com.welbemex.beacon.common.repository

import com.fasterxml.jackson.databind.ObjectMapper
import com.welbemex.beacon.common.beacon.Beacon
import com.welbemex.beacon.common.framework.exceptions.CodedException
import com.welbemex.beacon.common.geofence.Geofence
import com.welbemex.beacon.common.geojson.Coordinates
import com.welbemex.beacon.common.http.ErrorResponse
import com.welbemex.beacon.common.http.MessagesResponseWrapper
import com.welbemex.beacon.common.http.ResponseBase
import com.welbemex.beacon.common.http.ResponseProvider
import com.welbemex.beacon.common.http.converter.DateParser
import com.welbemex.beacon.common.events.Event
import com.welbemex.beacon.common.message.Message
import com.welbemex.beacon.common.repository.CampaignRepository
import com.welbemex.beacon.common.repository.MessageRepository
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import logging.logDebug
import logging.logError

/**
 * Repository that will first attempt to retrieve Beacons and corresponding Messages from the server,
 * then fall back to cache in the event of HTTP/server/other error.
 */
internal class CachingCampaignDataRepository(
    private val timeProvider: () -> Long,
    private val messageCache: CampaignRepository,
    private val messageApi: ResponseProvider
) : MessageRepository {
    private val messagesState = Event<Collection<Message>>()
    override val observeMessages = messagesState
    private val fetchErrorsState = Event<CodedException>()
    override val fetchErrors = fetchErrorsState
    private var fetchDeferred: Deferred<List<Message>>? = null

    /**
     * Returns the cached messages while the cache is fresh; otherwise the messages freshly
     * fetched from the server, falling back to the cache if fetching fails.
     */
    override suspend fun clearExpired(): List<Message> {
        logDebug("getMessages()")
        if (isCacheFresh()) {
            return messageCache.clearExpired()
        }
        // Any failure in sync(), including a CodedException from an error response or a malformed
        // item, falls back to whatever the cache holds.
        return try {
            sync()
        } catch (e: Throwable) {
            e.logError(this, "Error getting remote messages")
            messageCache.clearExpired()
        }
    }

    /**
     * Refreshes a stale cache from the server, then returns the cached messages of the given
     * geofence.
     */
    override suspend fun markShown(messageId: String, timestamp: Long?): List<Message> {
        // A failed refresh is logged and ignored, so the cache is still read.
        if (!isCacheFresh()) {
            try {
                sync()
            } catch (e: Throwable) {
                e.logError(this, "Error getting remote messages")
            }
        }
        return messageCache.markShown(messageId, timestamp)
    }

    /**
     * Synchronize the server content with the device data repository and return the fetched messages.
     */
    override suspend fun sync(): List<Message> {
        // A fetch already in flight is reused, so concurrent callers share one request instead of
        // each hitting the server; the field is cleared once the fetch completes, whether it
        // succeeds or fails.
        val fetch = fetchDeferred ?: GlobalScope.async (Dispatchers.IO) {
            cacheMessagesResponse(messageApi.getResponse().await())
        }.also { fetchDeferred = it }
        return try {
            fetch.await()
        } finally {
            if (fetchDeferred === fetch) fetchDeferred = null
        }
    }

    /**
     * Refreshes a stale cache from the server, then returns the cached messages of the beacon.
     */
    override suspend fun recordBeaconEvent(
        beacon: Beacon,
        timestamp: Long?
    ): List<Message> {
        // As in markShown, a failed refresh must not stop the cache from being read.
        if (!isCacheFresh()) {
            try {
                sync()
            } catch (e: Throwable) {
                e.logError(this, "Error getting remote messages")
            }
        }
        return messageCache.recordBeaconEvent(beacon, timestamp)
    }

    private suspend fun isCacheFresh(): Boolean =
        // The cache counts as fresh for four hours after its last update.
        timeProvider() - (messageCache.getUpdateTime() ?: 0L) < 60 * 60 * 4

    private suspend fun cacheMessagesResponse(
        response: ResponseBase
    ): List<Message> {
        // Clearing this first lets the next sync() start a new request even if parsing below
        // throws; an ErrorResponse also reaches this point, so a failed fetch is not reused
        // either.
        fetchDeferred = null
        val messages: MutableList<Message> = ArrayList()
        when (response) {
            is MessagesResponseWrapper -> {
                val theResponse = response.response
                for (messageResponseDataItem in theResponse.response) {
                    // Any type other than "proximity_message" is kept as UNKNOWN rather than
                    // dropped.
                    val messageType: Message.MessageType =
                        if ("proximity_message" == messageResponseDataItem.type) Message.MessageType.PROXIMITY_MESSAGE else Message.MessageType.UNKNOWN
                    val trigger = Message.Trigger(
                        /* startTimestamp = */ DateParser.parseTimestamp(
                            messageResponseDataItem.attributes.startDateTime
                        ),
                        /* endTimestamp = */ DateParser.parseTimestamp(
                            messageResponseDataItem.attributes.endDateTime
                        ),
                        /* isForegroundOnly = */ messageResponseDataItem.attributes.isForegroundOnly ?: false,
                        /* type = */ if ("leaving" == messageResponseDataItem.attributes.triggerWhen?.trim()) Message.Trigger.Transition.EXIT else Message.Trigger.Transition.ENTER,
                        /* triggerDistanceMeters = */ messageResponseDataItem.attributes.triggerDistanceMeters,
                        /* minimumRecurringSeconds = */ messageResponseDataItem.attributes.minimumRecurringSeconds
                    )
                    val messageAttrs = messageResponseDataItem.attributes
                    val content = Message.Content(
                        /* title = */ messageAttrs.content.title,
                        /* body = */ messageAttrs.content.body,
                        /* link = */ messageAttrs.content.link?.takeIf { !it.isBlank() },
                        /* imageUrl = */ messageAttrs.content.image?.url,
                        /* imageDescription = */ messageAttrs.content.image?.altText
                    )
                    val beaconItemIds = messageResponseDataItem.relationships.beacons.data.map { it.id }
                    // Only items listed in the message's own relationships are kept; meta may
                    // carry items that belong to other messages.
                    val beaconItems = messageResponseDataItem.meta.beacons.data
                        .filter { it.type == "beacon" && beaconItemIds.contains(it.id) }
                    val beacons = beaconItems.map {
                        // The filter above already keeps only "beacon" items, so this check only
                        // matters if the filter is changed.
                        if (it.type != "beacon") throw Exception("Attempting to convert PlaceResponseItem of type ${it.type} to Beacon")
                        val beaconAttributes = ObjectMapper().readTree(it.attributesJson)
                        val uuid = beaconAttributes["uuid"].asText()
                        val major = beaconAttributes["major_identifier"].asInt()
                        val minor = beaconAttributes["minor_identifier"].asInt()
                        val geoJsonString = beaconAttributes["geometry"].toString()
                        val objectMapper = ObjectMapper()
                        val geoJson = objectMapper.readTree(geoJsonString)
                        // Only Point geometry is accepted; any other type throws and fails the
                        // whole fetch, not just this message.
                        if ("Point" != geoJson["type"].asText()) throw Exception("JSON is not a GeoJson type of Point: $geoJsonString")
                        val coordinates = Coordinates.CoordinatesParser.parse(geoJson, objectMapper)
                        Beacon.create(
                            uuid,
                            major,
                            minor,
                            coordinates.latitude,
                            coordinates.longitude
                        )
                    }
                    val geofenceItemIds = messageResponseDataItem.relationships.geofences.data.map { it.id }
                    val geofenceItems = messageResponseDataItem.meta.geofences.data
                        .filter { it.type == "geofence" && geofenceItemIds.contains(it.id) }
                    val geofences = geofenceItems.map {
                        if (it.type != "geofence") throw Exception("Attempting to convert PlaceResponseItem of type ${it.type} to Geofence")
                        val geofenceAttributes =
                            ObjectMapper().readTree(it.attributesJson)
                        val geofenceGeoJsonString = geofenceAttributes["geometry"].toString()
                        val objectMapper = ObjectMapper()
                        val geofenceGeoJson = objectMapper.readTree(geofenceGeoJsonString)
                        // A non-Circle geometry throws and aborts the whole response, so one bad
                        // geofence discards every message in it.
                        if ("Circle" != geofenceGeoJson["type"].asText()) throw Exception(
                            "JSON is not a GeoJson type of Circle: $geofenceGeoJsonString"
                        )
                        val coordinates = Coordinates.CoordinatesParser.parse(
                            geofenceGeoJson,
                            objectMapper
                        )
                        // The radius is read from the geometry object itself, next to "type", not
                        // from the geofence attributes.
                        val radius = geofenceGeoJson["radius"].floatValue()
                        Geofence(it.id, coordinates.latitude, coordinates.longitude, radius)
                    }
                    val message = Message(
                        /* id = */ messageResponseDataItem.id,
                        /* type = */ messageType,
                        /* trigger = */ trigger,
                        /* content = */ content,
                        /* beacons = */ ArrayList(beacons),
                        /* geofences = */ ArrayList(geofences),
                        0
                    )
                    messages.add(message)
                }
            }
            is ErrorResponse -> {
                val exception = CodedException(
                    response.code,
                    "Request failed: ${response.code} / ${response.message}"
                )
                // Observers of fetch errors are told about the failure before it is thrown, and no
                // cache save happens on this path.
                fetchErrorsState.post(exception)
                throw exception
            }
        }
        logDebug("CachingCampaignDataRepositoryImpl got messages: ${messages.size}")
        for (message in messages) {
            logDebug("   $message")
        }
        // The cache is written before observers are notified, so anyone reacting to messagesState
        // sees the same data in the cache.
        messageCache.saveMessages(messages)
        messagesState.post(messages)
        return messages
    }
}
