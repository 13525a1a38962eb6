/*
 * Integer IDs used across the beacon code as notification IDs, job scheduler IDs, request codes
 * and broadcast receiver identifiers; the fields are static but not final, so any code can
 * reassign them.
 */
package com.welbemex.beacon;

public final class ResourceIds {

    public static int beacon_foreground_service_job_scheduler_id = 2131296346;
    public static int beacon_foreground_service_notification = 2131296347;
    public static int bluetooth_service_status_notification_id = 2131296352;
    public static int location_permission_notification_id = 2131296522;
    public static int location_service_status_notification_id = 2131296523;
    public static int play_services_failure_start_activity_request_code = 2131296635;
    public static int play_services_geofence_broadcast_receiver_pending_intent = 2131296636;
    public static int proximity_service_job_scheduler_id = 2131296643;
    public static int proximity_service_state_update_broadcast_receiver = 2131296644;
    public static int update_local_messages_broadcast_receiver = 2131296799;
    /**
     * Passed to startForeground by UpdateMessagesService, so it identifies that job's foreground
     * notification.
     */
    public static int update_messages_service_foreground_notification = 2131296800;
    public static int update_messages_service_job_scheduler_id = 2131296801;
}
