/*
 * Builds a GetMessagesByGeofenceId value from the fifteen columns of a messages-by-geofence row.
 * findMessagesByBeacon hands the shared INSTANCE to MessagesByGeofenceMapper.
 */
package com.welbemex.beacon.common.database.beacon;

import com.welbemex.beacon.common.message.Message.MessageType;
import com.welbemex.beacon.common.message.Message.Trigger.Transition;
import com.welbemex.common.database.GetMessagesByGeofenceId;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MessageRowMapper extends Lambda<GetMessagesByGeofenceId> implements Function15<String, Object, Long, Long, Long, Transition, Double, Long, String, String, String, String, String, String, String, GetMessagesByGeofenceId> {
    /**
     * Arity 15 covers the thirteen MessageTable columns plus messageId and geofenceId from the
     * joined MessageGeofenceTable, which SELECT * in MessagesByGeofenceIdQuery returns.
     */
    public static final MessageRowMapper INSTANCE = new MessageRowMapper(15);

    public MessageRowMapper(int arity) {
        super(arity);
    }

    @Override
    public final GetMessagesByGeofenceId invoke(String id, Object type, Long startTimestampSeconds, Long endTimestampSeconds, Long foregroundOnly, Transition triggerType, Double triggerDistanceMeters, Long minimumRecurringSeconds, String title, String body, String link, String imageUrl, String imageDescription, String messageId, String geofenceId) {
        // type arrives untyped and is cast to MessageType. A value of another type throws
        // ClassCastException, and a null one fails the non-null check.
        MessageType messageType = (MessageType) type;
        Intrinsics.checkNotNullParameter(messageType, "type");
        return new GetMessagesByGeofenceId(id, messageType, startTimestampSeconds, endTimestampSeconds, foregroundOnly, triggerType, triggerDistanceMeters, minimumRecurringSeconds, title, body, link, imageUrl, imageDescription, messageId, geofenceId);
    }
}
