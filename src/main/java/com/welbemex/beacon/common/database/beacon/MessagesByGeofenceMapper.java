/*
 * Turns one cursor row of fifteen columns into the creator's result: positions 0 to 12 are decoded
 * like the message columns in AllMessagesMapper, and 13 and 14 are two required texts, the width
 * and nullability of MessageGeofenceTable's messageId and geofenceId. Any required column that is
 * null throws before the creator is called.
 */
package com.welbemex.beacon.common.database.beacon;

import com.welbemex.beacon.common.message.Message;
import com.welbemex.beacon.common.sqldelight.MessageTypeAdapter;
import com.welbemex.beacon.common.sqldelight.TransitionAdapter;
import com.squareup.sqldelight.db.SqlCursor;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* Reads the 15 message and geofence columns of a cursor row and hands them to the creator. */
public final class MessagesByGeofenceMapper extends Lambda implements Function1 {
    public final Function15 $creator;
    public final BeaconQueries queries;

    public MessagesByGeofenceMapper(Function15 function15, BeaconQueries beaconQueries) {
        super(1);
        this.$creator = function15;
        this.queries = beaconQueries;
    }

    @Override
    public final Object invoke(Object o) {
        SqlCursor sqlCursor = (SqlCursor) o;
        Message.Trigger.Transition transitionDecode;
        Intrinsics.checkNotNullParameter(sqlCursor, "cursor");
        String string = sqlCursor.getString(0);
        Intrinsics.checkNotNull(string);
        Function15 function15 = this.$creator;
        BeaconDatabase database = this.queries.database;
        MessageTypeAdapter typeAdapter = database.adapters.typeAdapter;
        String string1 = sqlCursor.getString(1);
        Intrinsics.checkNotNull(string1);
        // valueOf throws IllegalArgumentException unless the stored text matches a MessageType
        // constant name exactly.
        Message.MessageType messageType = Message.MessageType.valueOf(string1);
        Long l = sqlCursor.getLong(2);
        Long l2 = sqlCursor.getLong(3);
        Long l3 = sqlCursor.getLong(4);
        String string2 = sqlCursor.getString(5);
        // triggerType is nullable, so a null stays null instead of being passed to valueOf.
        if (string2 != null) {
            TransitionAdapter triggerTypeAdapter = database.adapters.triggerTypeAdapter;
            transitionDecode = Message.Trigger.Transition.valueOf(string2);
        } else {
            transitionDecode = null;
        }
        Double d = sqlCursor.getDouble(6);
        Long l4 = sqlCursor.getLong(7);
        String string3 = sqlCursor.getString(8);
        Intrinsics.checkNotNull(string3);
        // The two trailing texts are checked before the call, so the creator always receives them
        // non-null.
        String string4 = sqlCursor.getString(13);
        Intrinsics.checkNotNull(string4);
        String string5 = sqlCursor.getString(14);
        Intrinsics.checkNotNull(string5);
        // Argument order must match the creator's fifteen parameters; body, link and image columns
        // 9 to 12 are read inline because they may be null.
        return function15.invoke(string, messageType, l, l2, l3, transitionDecode, d, l4, string3, sqlCursor.getString(9), sqlCursor.getString(10), sqlCursor.getString(11), sqlCursor.getString(12), string4, string5);
    }
}
