/*
 * Stores the transition by name() and reads it back with valueOf, so constant names must stay
 * stable for rows already stored.
 */
package com.welbemex.beacon.common.sqldelight;

import com.squareup.sqldelight.ColumnAdapter;
import com.welbemex.beacon.common.message.Message;

/**
 * Column adapter of MessageTable.triggerType: the trigger transition is stored by its constant name.
 */
public final class TransitionAdapter implements ColumnAdapter<Message.Trigger.Transition, String> {
    @Override
    public Message.Trigger.Transition decode(String databaseValue) {
        // valueOf is case-sensitive and throws IllegalArgumentException for a name that matches no
        // constant.
        return Message.Trigger.Transition.valueOf(databaseValue);
    }

    @Override
    public String encode(Message.Trigger.Transition value) {
        return value.name();
    }
}
