/*
 * A thirteen-argument function type; createRecord builds a MessageTable record from one message's
 * fields. These are its id and type, start, end and timestamp in seconds, trigger transition and
 * distance, minimum recurrence, and its display text and action.
 */
package app.function;

import kotlin.Function;

import com.welbemex.beacon.common.message.Message;
import com.welbemex.common.database.MessageTable;

public interface Function13<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, R>
        extends Function<R> {
    MessageTable createRecord(String messageId,
            Object messageType, Long startTimestampSeconds,
            Long endTimestampSeconds, Long timestampSeconds,
            Message.Trigger.Transition triggerType,
            Double triggerDistanceMeters, Long minimumRecurringSeconds,
            String title, String body,
            String imageDescription, String actionUrl,
            String actionLabel);
}
