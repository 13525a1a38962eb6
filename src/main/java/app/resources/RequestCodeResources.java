/*
 * Declares five public, non-final static int identifiers. Since none is final, none is a constant
 * expression, so they cannot be used as switch case labels. Their values rise down the list.
 */
package app.resources;

public final class RequestCodeResources {

    public static int enable_location_services_in_settings_request_code = 2131361803;

    public static int keyguard_manager_confirm_device_credential_request_code = 2131361807;

    public static int kurogo_content_web_chrome_client_request_code = 2131361808;

    public static int menuPadding = 2131361845;

    public static int play_services_location_service_resolution_request_code = 2131361867;
}
