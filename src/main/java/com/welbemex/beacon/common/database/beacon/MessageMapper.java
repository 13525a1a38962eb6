/*
 * Singleton thirteen-argument function that builds a MessageTable from the values
 * AllMessagesMapper reads, in MessageTable column order.
 */
package com.welbemex.beacon.common.database.beacon;

import com.welbemex.beacon.common.message.Message;
import com.welbemex.common.database.MessageTable;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MessageMapper extends Lambda<MessageTable> implements Function13<String, Object, Long, Long, Long, Message.Trigger.Transition, Double, Long, String, String, String, String, String, MessageTable> {
    public static final MessageMapper INSTANCE = new MessageMapper(13);

    public MessageMapper(int i) {
        super(i);
    }

    @Override
    public final MessageTable invoke(String str, Object o, Long l, Long l2, Long l3, Message.Trigger.Transition transition, Double d, Long l4, String str2, String str3, String str4, String str5, String str6) {
        // type arrives as Object and is cast to MessageType; only it is null-checked here, and all
        // other values, including the id, are passed on as given.
        Message.MessageType messageType = (Message.MessageType) o;
        Intrinsics.checkNotNullParameter(messageType, "type");
        return new MessageTable(str, messageType, l, l2, l3, transition, d, l4, str2, str3, str4, str5, str6);
    }
}
