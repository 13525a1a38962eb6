/*
 * Singleton twenty-two-argument function that packs one message-and-beacon row, in the order
 * MessageBeaconMapper reads the columns, into a GetMessagesByBeaconValues.
 */
package com.welbemex.beacon.common.database.beacon;

import com.welbemex.beacon.common.message.Message;
import com.welbemex.common.database.GetMessagesByBeaconValues;
import kotlin.jvm.functions.Function22;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BeaconValuesMapper extends Lambda<GetMessagesByBeaconValues> implements Function22<String, Object, Long, Long, Long, Message.Trigger.Transition, Double, Long, String, String, String, String, String, String, String, Long, Long, String, Long, Long, Double, Double, GetMessagesByBeaconValues> {
    public static final BeaconValuesMapper INSTANCE = new BeaconValuesMapper(22);

    public BeaconValuesMapper(int i) {
        super(i);
    }

    @Override
    public final GetMessagesByBeaconValues invoke(String id, Object o, Long l, Long l2, Long l3, Message.Trigger.Transition transition, Double d, Long l4, String str, String str2, String str3, String str4, String str5, String majorValue, String minorValue, Long l5, Long l6, String uuid, Long l7, Long l8, Double lat, Double lng) {
        // type arrives untyped and is cast here; a value that is not a MessageType throws
        // ClassCastException.
        Message.MessageType type = (Message.MessageType) o;
        // Unboxing the two trailing coordinates throws NullPointerException on null, which
        // MessageBeaconMapper rules out by checking columns 20 and 21 first.
        double latValue = lat.doubleValue();
        double lngValue = lng.doubleValue();
        Intrinsics.checkNotNullParameter(type, "type");
        return new GetMessagesByBeaconValues(id, type, l, l2, l3, transition, d, l4, str, str2, str3, str4, str5, majorValue, minorValue, l5, l6, uuid, l7, l8, latValue, lngValue);
    }
}
