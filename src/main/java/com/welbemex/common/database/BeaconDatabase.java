/*
 * Declares the storage operations over beacon messages, beacons and geofences: inserts, lookups by
 * message id, geofence id or beacon identifiers, two observable queries, clean-up and vacuum.
 * Implementations provide only the abstract methods. Each default method forwards its arguments
 * unchanged to one abstract method, so a caller reaches the same query under either name.
 */
package com.welbemex.common.database;

import com.welbemex.beacon.common.database.beacon.BeaconQueries;
import com.welbemex.beacon.common.message.Message;

import com.squareup.sqldelight.Query;

public interface BeaconDatabase {
    void clearAll();

    void clearExpired();

    /**
     * Takes a nullable Long, and setUpdateTime passes its own argument straight into this method.
     */
    void deleteMessagesOlderThan(Long timestampSeconds);

    BeaconQueries.GeofencesByMessageIdQuery findGeofence(String id);

    BeaconQueries.BeaconsByMessageIdQuery findMessage(String id);

    BeaconQueries.MessagesByGeofenceIdQuery findMessagesByBeacon(String id, Long timestampSeconds);

    void insertBeacon(String uuid, Long majorIdentifier, Long minorIdentifier, double latitude, double longitude);

    void insertGeofence(String id, String targetId, Long majorIdentifier, Long minorIdentifier);

    void insertMessage(String id, Message.MessageType type, Long startTimestampSeconds, Long endTimestampSeconds, Long foregroundOnly, Message.Trigger.Transition triggerType, Double triggerDistanceMeters, Long minimumRecurringSeconds, String title, String body, String link, String imageUrl, String imageDescription);

    void markMessageRead(String messageId, String geofenceId);

    Query<GetUpdateTime> observeBeacons();

    Query<MessageTable> observeGeofences();

    BeaconQueries.MessagesByBeaconValuesQuery queryBeacon(String uuid, Long majorIdentifier, Long minorIdentifier, Long timestampSeconds);

    void updateGeofence(String id, double latitude, double longitude, double radius);

    void vacuum();

    /*
     * The callers' names for the queries above, after the statements they run in Campaign.sq.
     */

    default BeaconQueries.BeaconsByMessageIdQuery getBeaconsByMessageId(String messageId) {
        return findMessage(messageId);
    }

    default BeaconQueries.GeofencesByMessageIdQuery getGeofencesByMessageId(String messageId) {
        return findGeofence(messageId);
    }

    /**
     * geofenceId becomes findMessagesByBeacon's id argument, and timestampSeconds passes through
     * unchanged.
     */
    default BeaconQueries.MessagesByGeofenceIdQuery getMessagesByGeofenceId(String geofenceId, Long timestampSeconds) {
        return findMessagesByBeacon(geofenceId, timestampSeconds);
    }

    default BeaconQueries.MessagesByBeaconValuesQuery getMessagesByBeaconValues(String uuid, Long majorIdentifier, Long minorIdentifier, Long timestampSeconds) {
        // Arguments reach queryBeacon in the same order: uuid, major, minor, then the timestamp.
        return queryBeacon(uuid, majorIdentifier, minorIdentifier, timestampSeconds);
    }

    default Query<MessageTable> getAllMessages() {
        // Returns the same Query<MessageTable> as observeGeofences. A sqldelight Query can be run
        // once, for example with executeAsList, or watched through listeners.
        return observeGeofences();
    }

    default Query<GetUpdateTime> getUpdateTime() {
        // Same query object as observeBeacons, typed to GetUpdateTime rows.
        return observeBeacons();
    }

    /**
     * Stores the time of the last update, in seconds.
     */
    default void setUpdateTime(Long timestampSeconds) {
        // The only effect here is the deleteMessagesOlderThan call with the same value, so the
        // implementation of that method decides what is written or removed.
        deleteMessagesOlderThan(timestampSeconds);
    }
}
