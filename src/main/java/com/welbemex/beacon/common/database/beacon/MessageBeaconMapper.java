/*
 * Turns one cursor row of twenty-two columns into the creator's result: positions 0 to 12 are the
 * message columns decoded as in AllMessagesMapper, and 13 to 21 follow the shapes of
 * MessageBeaconTable (two required texts, two nullable integers) and then BeaconTable (required
 * text, two nullable integers, two required reals). Values go to the creator in column order,
 * which BeaconValuesMapper mirrors.
 */
package com.welbemex.beacon.common.database.beacon;

import com.welbemex.beacon.common.message.Message;
import com.welbemex.beacon.common.sqldelight.MessageTypeAdapter;
import com.welbemex.beacon.common.sqldelight.TransitionAdapter;
import com.squareup.sqldelight.db.SqlCursor;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function22;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* Reads the 22 message and beacon columns of a cursor row and hands them to the creator. */
public final class MessageBeaconMapper extends Lambda implements Function1 {
    public final Function22 $creator;
    public final BeaconQueries queries;

    public MessageBeaconMapper(Function22 function22, BeaconQueries beaconQueries) {
        super(1);
        this.$creator = function22;
        this.queries = beaconQueries;
    }

    @Override
    public final Object invoke(Object o) {
        SqlCursor sqlCursor = (SqlCursor) o;
        Message.Trigger.Transition transitionDecode;
        Intrinsics.checkNotNullParameter(sqlCursor, "cursor");
        String string = sqlCursor.getString(0);
        Intrinsics.checkNotNull(string);
        Function22 function22 = this.$creator;
        BeaconDatabase database = this.queries.database;
        MessageTypeAdapter typeAdapter = database.adapters.typeAdapter;
        String string1 = sqlCursor.getString(1);
        Intrinsics.checkNotNull(string1);
        // Throws IllegalArgumentException unless the text is exactly the name of a MessageType
        // constant.
        Message.MessageType messageTypeDecode = Message.MessageType.valueOf(string1);
        Long l = sqlCursor.getLong(2);
        Long l2 = sqlCursor.getLong(3);
        Long l3 = sqlCursor.getLong(4);
        String string2 = sqlCursor.getString(5);
        // A null trigger type stays null, since valueOf would throw on null; messages stored
        // before version 2 have null here.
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
        // Columns 13 and 14 are required text, so a null here throws before the creator runs.
        String string4 = sqlCursor.getString(13);
        Intrinsics.checkNotNull(string4);
        String string5 = sqlCursor.getString(14);
        Intrinsics.checkNotNull(string5);
        Long l5 = sqlCursor.getLong(15);
        Long l6 = sqlCursor.getLong(16);
        // Column 17 is required text again; the integer columns beside it at 15, 16, 18 and 19 may
        // be null.
        String string6 = sqlCursor.getString(17);
        Intrinsics.checkNotNull(string6);
        Long l7 = sqlCursor.getLong(18);
        Long l8 = sqlCursor.getLong(19);
        Double d2 = sqlCursor.getDouble(20);
        Intrinsics.checkNotNull(d2);
        Double d3 = sqlCursor.getDouble(21);
        Intrinsics.checkNotNull(d3);
        // Argument order must match the creator's twenty-two parameters; columns 9 to 12 are read
        // inline since they may be null.
        return function22.invoke(string, messageTypeDecode, l, l2, l3, transitionDecode, d, l4, string3, sqlCursor.getString(9), sqlCursor.getString(10), sqlCursor.getString(11), sqlCursor.getString(12), string4, string5, l5, l6, string6, l7, l8, d2, d3);
    }
}
