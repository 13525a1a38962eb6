/*
 * Stores the enum by name() and reads it back with valueOf, so renaming a constant breaks decoding
 * of rows already stored.
 */
package com.welbemex.beacon.common.sqldelight;

import com.squareup.sqldelight.ColumnAdapter;
import com.welbemex.beacon.common.message.Message;

/**
 * Column adapter of MessageTable.type: the message type is stored by its constant name.
 */
public final class MessageTypeAdapter implements ColumnAdapter<Message.MessageType, String> {
    @Override
    public Message.MessageType decode(String databaseValue) {
        // A stored name that matches no constant throws IllegalArgumentException.
        return Message.MessageType.valueOf(databaseValue);
    }

    @Override
    public String encode(Message.MessageType value) {
        return value.name();
    }
}
