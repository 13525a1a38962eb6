package com.welbemex.common.database;

import app.cash.sqldelight.Query;
import com.welbemex.beacon.common.database.beacon.BeaconQueries;
import com.welbemex.beacon.common.message.Message;

/**
 * Storage operations for beacons, geofences and messages; timestamps are in seconds. Each method
 * is named after the statement it runs.
 */
public interface BeaconDatabase {
    void deleteAllGeofences();

    void deleteAllMessages();

    void deleteAllMessageBeacons();

    void deleteAllMessageGeofences();

    /**
     * Stores the time of the last update, in seconds.
     */
    void setUpdateTime(Long timestampSeconds);

    BeaconQueries.GeofencesByMessageIdQuery getGeofencesByMessageId(String messageId);

    BeaconQueries.BeaconsByMessageIdQuery getBeaconsByMessageId(String messageId);

    /**
     * The timestamp filters results to messages relevant at that time.
     */
    BeaconQueries.MessagesByGeofenceIdQuery getMessagesByGeofenceId(String geofenceId, Long timestampSeconds);

    void insertBeacon(String uuid, Long majorIdentifier, Long minorIdentifier, double latitude, double longitude);

    void insertMessageBeacon(String messageId, String beaconUuid, Long beaconMajorIdentifier, Long beaconMinorIdentifier);

    void insertMessage(String id, Message.MessageType type, Long startTimestampSeconds, Long endTimestampSeconds, Long foregroundOnly, Message.Trigger.Transition triggerType, Double triggerDistanceMeters, Long minimumRecurringSeconds, String title, String body, String link, String imageUrl, String imageDescription);

    void insertMessageGeofence(String messageId, String geofenceId);

    Query<GetUpdateTime> getUpdateTime();

    Query<MessageTable> getAllMessages();

    /**
     * Finds messages for a beacon by uuid with optional major and minor identifiers.
     */
    BeaconQueries.MessagesByBeaconValuesQuery getMessagesByBeaconValues(String uuid, Long majorIdentifier, Long minorIdentifier, Long timestampSeconds);

    void insertGeofence(String id, double latitude, double longitude, double radius);

    void deleteAllBeacons();
}
