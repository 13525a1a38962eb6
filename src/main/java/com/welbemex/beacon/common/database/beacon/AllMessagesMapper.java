/*
 * Turns one cursor row of the thirteen message columns into whatever the creator function builds,
 * reading them by position 0 to 12 in the order MessageTable declares them. Required columns (id,
 * type, title) are null-checked before use, while nullable integer, real and text columns pass
 * through as null.
 */
package com.welbemex.beacon.common.database.beacon;

import com.welbemex.beacon.common.message.Message;
import com.welbemex.beacon.common.sqldelight.MessageTypeAdapter;
import com.welbemex.beacon.common.sqldelight.TransitionAdapter;
import com.squareup.sqldelight.db.SqlCursor;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* Reads the 13 message columns of a cursor row and hands them to the creator. */
public final class AllMessagesMapper extends Lambda implements Function1 {
    public final Function13 $creator;
    public final BeaconQueries queries;

    public AllMessagesMapper(Function13 function13, BeaconQueries beaconQueries) {
        super(1);
        this.$creator = function13;
        this.queries = beaconQueries;
    }

    @Override
    public final Object invoke(Object o) {
        SqlCursor sqlCursor = (SqlCursor) o;
        Intrinsics.checkNotNullParameter(sqlCursor, "cursor");
        String string = sqlCursor.getString(0);
        Intrinsics.checkNotNull(string);
        BeaconDatabase database = this.queries.database;
        MessageTypeAdapter typeAdapter = database.adapters.typeAdapter;
        String string1 = sqlCursor.getString(1);
        Intrinsics.checkNotNull(string1);
        // The stored text must be an exact MessageType constant name; valueOf throws
        // IllegalArgumentException for any other value.
        Message.MessageType messageType = Message.MessageType.valueOf(string1);
        Long l = sqlCursor.getLong(2);
        Long l2 = sqlCursor.getLong(3);
        Long l3 = sqlCursor.getLong(4);
        String string2 = sqlCursor.getString(5);
        Message.Trigger.Transition transition;
        // triggerType is nullable, and rows that existed before the version-2 migration added it
        // hold null, so null stays null instead of reaching valueOf, which would throw.
        if (string2 != null) {
            TransitionAdapter triggerTypeAdapter = database.adapters.triggerTypeAdapter;
            transition = Message.Trigger.Transition.valueOf(string2);
        } else {
            transition = null;
        }
        Double d = sqlCursor.getDouble(6);
        Long l4 = sqlCursor.getLong(7);
        String string3 = sqlCursor.getString(8);
        Intrinsics.checkNotNull(string3);
        // Columns 9 to 12 are read inline because they may be null; argument order must match the
        // creator's thirteen parameters exactly.
        return this.$creator.invoke(string, messageType, l, l2, l3, transition, d, l4, string3, sqlCursor.getString(9), sqlCursor.getString(10), sqlCursor.getString(11), sqlCursor.getString(12));
    }
}
