/*
 * Holds R.integer resource ids, not their values. The actual request code comes from
 * Resources.getInteger with one of these ids.
 */
package com.welbemex.beacon;

/**
 * Static aliases of the integer resource ids (request codes) used by the proximity service.
 */
public final class IntegerResourceIds {
    public static int bluetooth_service_status_start_activity_request_code = R.integer.bluetooth_service_status_start_activity_request_code;
    public static int play_services_resolution_activity_request_code = R.integer.play_services_resolution_activity_request_code;
}
