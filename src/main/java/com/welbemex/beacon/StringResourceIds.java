/*
 * Static table of Android string resource ids for the proximity feature's notifications, dialogs,
 * permission prompts and notification channels. The fields are not final, so callers read them at
 * run time instead of inlining them as compile-time constants, and each value has to name an
 * existing string resource for a lookup to succeed.
 */
package com.welbemex.beacon;

public final class StringResourceIds {
   public static int beacon_foreground_notification_message_format = 2131886114;
   /**
    * Bluetooth texts come in dialog and notification variants for the disabled and unavailable
    * cases.
    */
   public static int bluetooth_scan_permission_settings_message_format = 2131886128;
   public static int bluetooth_service_disabled_dialog_action = 2131886129;
   public static int bluetooth_service_disabled_dialog_message = 2131886130;
   public static int bluetooth_service_disabled_notification_message_format = 2131886131;
   public static int bluetooth_service_disabled_notification_title = 2131886132;
   public static int bluetooth_service_unavailable_dialog_message = 2131886133;
   public static int bluetooth_service_unavailable_notification_message_format = 2131886134;
   public static int bluetooth_service_unavailable_notification_title = 2131886135;
   public static int cancel = 2131886161;
   public static int close = 2131886167;
   public static int foreground_notification_fetching_messages_message_format = 2131886244;
   /**
    * Location permission rationales come one per permission kind: background location, Bluetooth
    * scan and foreground location.
    */
   public static int location_permission_action = 2131886280;
   public static int location_permission_rationale_format_background_location = 2131886281;
   public static int location_permission_rationale_format_bluetooth_scan = 2131886282;
   public static int location_permission_rationale_format_foreground_location = 2131886283;
   public static int location_permission_settings_message_format = 2131886284;
   public static int location_permission_title_format = 2131886285;
   public static int ok = 2131886392;
   public static int play_services_failure_generic_message = 2131886405;
   public static int play_services_failure_notification_title = 2131886406;
   public static int play_services_failure_resolution_required_message = 2131886407;
   /**
    * Channel ids are string resources too, so the id a channel is created with comes from this
    * table and not from code.
    */
   public static int proximity_foreground_notification_channel_id = 2131886412;
   public static int proximity_foreground_notification_channel_name = 2131886413;
   public static int proximity_notification_channel_id = 2131886414;
   public static int proximity_notification_channel_name = 2131886415;
   public static int settings = 2131886426;
   public static int view_details = 2131886459;
}
