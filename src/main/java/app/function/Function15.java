/*
 * Takes the same thirteen message fields as the thirteen-argument form, followed by a geofence
 * name and id; createRow builds a GetMessagesByGeofenceId row from these fifteen values in that
 * order.
 */
package app.function;

import kotlin.Function;

import com.welbemex.beacon.common.message.Message;
import com.welbemex.common.database.GetMessagesByGeofenceId;

public interface Function15<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14,
        T15, R> extends Function<R> {
    GetMessagesByGeofenceId createRow(String messageId,
            Object messageType, Long startTimestampSeconds,
            Long endTimestampSeconds, Long timestampSeconds,
            Message.Trigger.Transition triggerType,
            Double triggerDistanceMeters, Long minimumRecurringSeconds,
            String title, String body, String imageDescription,
            String actionUrl, String actionLabel,
            String geofenceName, String geofenceId);
}
