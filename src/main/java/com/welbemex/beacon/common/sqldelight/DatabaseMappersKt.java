/*
 * Maps database rows to beacon and geofence objects and writes messages back to the database.
 * insertMessages drives the write. Holding the lock on the database object, it runs clearExpired,
 * vacuum and clearAll, then inserts each message row followed by that message's beacons and
 * geofences. The per-item helpers take the same lock, which Java lets the holding thread re-enter.
 * They also convert identifiers between the domain's Integer and the database's Long.
 */
package com.welbemex.beacon.common.sqldelight;

import com.welbemex.beacon.common.beacon.Beacon;
import com.welbemex.beacon.common.geofence.Geofence;
import com.welbemex.beacon.common.message.Message;
import com.welbemex.common.database.BeaconDatabase;
import com.welbemex.common.database.BeaconTable;
import com.welbemex.common.database.GeofenceTable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public abstract class DatabaseMappersKt {
    /**
     * Narrows each stored Long identifier to Integer with a plain cast, so values beyond int range
     * wrap (4294967297 becomes 1); a null identifier stays null.
     */
    public static final Beacon toBeacon(BeaconTable beaconTable) {
        Intrinsics.checkNotNullParameter(beaconTable, "<this>");
        Beacon.BeaconCompanion beaconCompanion = Beacon.Companion;
        String uuid = beaconTable.uuid;
        Long l = beaconTable.majorIdentifier;
        Integer stringMajor = l != null ? Integer.valueOf((int) l.longValue()) : null;
        Long l2 = beaconTable.minorIdentifier;
        return Beacon.BeaconCompanion.create(beaconCompanion, uuid, stringMajor, l2 != null ? Integer.valueOf((int) l2.longValue()) : null, beaconTable.latitude, beaconTable.longitude, null, 32);
    }

    /**
     * The stored radius is cast to float, so digits beyond float precision are dropped.
     */
    public static final Geofence toGeofence(GeofenceTable geofenceTable) {
        Intrinsics.checkNotNullParameter(geofenceTable, "<this>");
        return new Geofence(geofenceTable.geofenceId, geofenceTable.latitude, geofenceTable.longitude, (float) geofenceTable.radius);
    }

    /**
     * Writes the beacon row, then a row tying the message id to the beacon's uuid, major and
     * minor; Integer identifiers widen to Long without loss and null stays null.
     */
    public static final void insertBeacon(BeaconDatabase queries, Beacon beacon, Message message) {
        Intrinsics.checkNotNullParameter(queries, "<this>");
        Intrinsics.checkNotNullParameter(beacon, "beacon");
        synchronized (queries) {
            String str = beacon.uuid;
            Integer num = beacon.majorIdentifier;
            Long valueOf = num != null ? Long.valueOf(num.intValue()) : null;
            Integer num2 = beacon.minorIdentifier;
            queries.insertBeacon(str, valueOf, num2 != null ? Long.valueOf(num2.intValue()) : null, beacon.latitude, beacon.longitude);
            String str2 = message.id;
            String str3 = beacon.uuid;
            Integer num3 = beacon.majorIdentifier;
            Long valueOf2 = num3 != null ? Long.valueOf(num3.intValue()) : null;
            Integer num4 = beacon.minorIdentifier;
            queries.insertGeofence(str2, str3, valueOf2, num4 != null ? Long.valueOf(num4.intValue()) : null);
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Under the shared lock, updates the geofence row keyed by requestId with the new position and
     * radius, then calls markMessageRead with the message id and that requestId.
     */
    public static final void insertGeofence(BeaconDatabase queries, Geofence geofence, Message message) {
        Intrinsics.checkNotNullParameter(queries, "<this>");
        Intrinsics.checkNotNullParameter(geofence, "geofence");
        synchronized (queries) {
            queries.updateGeofence(geofence.requestId, geofence.latitude, geofence.longitude, geofence.radius);
            queries.markMessageRead(message.id, geofence.requestId);
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Flattens the message, its trigger and its content into one insertMessage call:
     * isForegroundOnly becomes 1 or 0, and the Float trigger distance widens to Double with null
     * kept. It takes no lock itself; insertMessages calls it while holding one.
     */
    public static final void insertMessage(BeaconDatabase queries, Message message) {
        Intrinsics.checkNotNullParameter(queries, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");
        String str = message.id;
        Message.MessageType messageType = message.type;
        Message.Trigger trigger = message.trigger;
        Long l = trigger.startTimestampSeconds;
        Long l2 = trigger.endTimestampSeconds;
        boolean z = trigger.isForegroundOnly;
        Message.Trigger.Transition transition = trigger.type;
        Float f = trigger.triggerDistanceMeters;
        Double d = f != null ? Double.valueOf(f.floatValue()) : null;
        Long l3 = trigger.minimumRecurringSeconds;
        Message.Content content = message.content;
        String str2 = content.title;
        String str3 = content.body;
        String str4 = content.link;
        String str5 = content.imageUrl;
        queries.insertMessage(str, messageType, l, l2, z ? 1L : 0L, transition, d, l3, str2, str3, str4, str5, content.imageDescription);
    }

    public static final void insertMessages(BeaconDatabase queries, java.util.List<Message> list) {
        Intrinsics.checkNotNullParameter(queries, "<this>");
        // The outer lock spans both clearing and inserting, so other code locking the same
        // database object cannot run between them.
        synchronized (queries) {
            synchronized (queries) {
                queries.clearExpired();
                queries.vacuum();
                queries.clearAll();
                Unit unit = Unit.INSTANCE;
            }
            // An empty list leaves the tables cleared with nothing inserted; a null list throws
            // NullPointerException here, after the clearing has already run.
            for (Message message : list) {
                insertMessage(queries, message);
                for (Beacon beacon : message.beacons) {
                    insertBeacon(queries, beacon, message);
                }
                for (Geofence geofence : message.geofences) {
                    insertGeofence(queries, geofence, message);
                }
            }
            Unit unit2 = Unit.INSTANCE;
        }
    }
}
