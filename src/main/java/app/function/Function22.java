/*
 * createEntry builds a GetMessagesByBeaconValues entry from twenty-two values. These are the
 * thirteen message fields of the smaller forms, then beacon UUID, major identifier, range start
 * and end, region, lower and upper bounds, and latitude and longitude, in that order.
 */
package app.function;

import kotlin.Function;

import com.welbemex.beacon.common.message.Message;
import com.welbemex.common.database.GetMessagesByBeaconValues;

public interface Function22<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16, T17, T18, T19, T20, T21, T22, R>
        extends Function<R> {
    GetMessagesByBeaconValues createEntry(String messageId,
            Object messageType, Long startTimestampSeconds,
            Long endTimestampSeconds, Long timestampSeconds,
            Message.Trigger.Transition triggerType,
            Double triggerDistanceMeters, Long minimumRecurringSeconds,
            String title, String body,
            String imageDescription, String actionUrl,
            String actionLabel, String beaconUuid,
            String majorIdentifier, Long rangeStart,
            Long rangeEnd, String region,
            Long lowerBound, Long upperBound,
            Double latitude, Double longitude);
}
