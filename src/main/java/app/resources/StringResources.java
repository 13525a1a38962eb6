/*
 * Maps text names to int identifiers through public, non-final static fields whose values rise
 * down the list from 2131886107 to 2131886462. Many entries come in families with adjacent values,
 * most notably an error title followed directly by its _detail partner. toolbar_image repeats a
 * name from IdResources with a different value, so references need the class name. All values are
 * only the initial ones, because any code may overwrite these fields.
 */
package app.resources;

public final class StringResources {

    public static int all_messages = 2131886107;

    public static int app_name = 2131886109;

    public static int append_credentials = 2131886112;

    public static int auth_failed = 2131886113;

    /**
     * The thirteen biometric fields from here through biometric_not_configured_title fill the
     * unbroken run 2131886115 to 2131886127.
     */
    public static int biometric_challenge_app_lock_timeout_description = 2131886115;

    public static int biometric_challenge_app_lock_timeout_negative_button = 2131886116;

    public static int biometric_challenge_app_lock_timeout_title_format = 2131886117;

    public static int biometric_challenge_authentication_negative_button = 2131886118;

    public static int biometric_challenge_authentication_title_format = 2131886119;

    public static int biometric_challenge_canceled_message = 2131886120;

    public static int biometric_challenge_optin_prompt = 2131886121;

    public static int biometric_not_configured_message_biometric_required_after_timeout = 2131886122;

    public static int biometric_not_configured_message_biometric_required_unable_to_configure_cipher = 2131886123;

    public static int biometric_not_configured_message_keyguard_allowed_after_timeout = 2131886124;

    public static int biometric_not_configured_negative_button = 2131886125;

    public static int biometric_not_configured_positive_button = 2131886126;

    public static int biometric_not_configured_title = 2131886127;

    public static int browser_back = 2131886142;

    public static int browser_forward = 2131886143;

    public static int btn_continue = 2131886144;

    /**
     * Each build label is directly followed by its preference_key. build_identifier uses
     * 2131886145 and 2131886146, and build_version uses 2131886147 and 2131886148.
     */
    public static int build_identifier_label = 2131886145;

    public static int build_identifier_preference_key = 2131886146;

    public static int build_version_label = 2131886147;

    public static int build_version_preference_key = 2131886148;

    /**
     * The five camera fields and cancel form the run 2131886156 to 2131886161.
     */
    public static int camera_disabled_body = 2131886156;

    public static int camera_intro = 2131886157;

    public static int camera_perm = 2131886158;

    public static int camera_perm_body = 2131886159;

    public static int camera_title = 2131886160;

    public static int cancel = 2131886161;

    public static int channel_name = 2131886162;

    public static int close = 2131886167;

    public static int close_drawer = 2131886168;

    public static int close_menu = 2131886169;

    /**
     * The common fields are not contiguous: loading is 2131886185, retry 2131886187, settings
     * 2131886188 and updating 2131886191.
     */
    public static int common_loading = 2131886185;

    public static int common_retry = 2131886187;

    public static int common_settings = 2131886188;

    public static int common_updating = 2131886191;

    public static int confirm_credential_msg = 2131886192;

    public static int content_loading_indicator = 2131886194;

    public static int content_refresh_button = 2131886195;

    public static int credentials = 2131886197;

    public static int dialog_choose_application = 2131886201;

    public static int downloading_progress_message = 2131886202;

    public static int enable_logging_for_5_days = 2131886203;

    /**
     * enable_logging_preference_key sits directly after enable_logging_for_5_days, at 2131886204.
     */
    public static int enable_logging_preference_key = 2131886204;

    /**
     * Most error names are followed by a _detail field one higher, such as error_bad_address
     * 2131886206 and error_bad_address_detail 2131886207. The unpaired ones are
     * error_location_disabled, error_no_app_to_handle_file_type, error_too_many_redirects and
     * error_webbridge. Adding one to them reaches a different error, for example
     * error_location_disabled 2131886213 plus one is error_location_timeout.
     */
    public static int error_bad_address = 2131886206;

    public static int error_bad_address_detail = 2131886207;

    public static int error_connection_not_established = 2131886208;

    public static int error_connection_not_established_detail = 2131886209;

    public static int error_json_parse = 2131886211;

    public static int error_json_parse_detail = 2131886212;

    public static int error_location_disabled = 2131886213;

    public static int error_location_timeout = 2131886214;

    public static int error_location_timeout_detail = 2131886215;

    public static int error_no_app_to_handle_file_type = 2131886216;

    public static int error_not_connected = 2131886217;

    public static int error_not_connected_detail = 2131886218;

    public static int error_server_not_kurogo = 2131886219;

    public static int error_server_not_kurogo_detail = 2131886220;

    public static int error_server_not_supported = 2131886221;

    public static int error_server_not_supported_detail = 2131886222;

    public static int error_site_switch_failed = 2131886223;

    /**
     * The site-switch pair uses _description instead of _detail for its second member, still one
     * above the first, at 2131886224.
     */
    public static int error_site_switch_failed_description = 2131886224;

    public static int error_too_many_redirects = 2131886225;

    public static int error_unsupported_bridge = 2131886226;

    public static int error_unsupported_bridge_detail = 2131886227;

    public static int error_webbridge = 2131886228;

    public static int feature_disabled_body = 2131886234;

    public static int file_chooser_upload_media = 2131886235;

    /**
     * generic_error_description, generic_error_page_title and generic_error_title are not
     * adjacent. They hold 2131886246, 2131886249 and 2131886250.
     */
    public static int generic_error_description = 2131886246;

    public static int generic_error_page_title = 2131886249;

    public static int generic_error_title = 2131886250;

    /**
     * The four google_play_services fields are consecutive, 2131886255 to 2131886258.
     */
    public static int google_play_services_button_ignore = 2131886255;

    public static int google_play_services_disabled = 2131886256;

    public static int google_play_services_missing = 2131886257;

    public static int google_play_services_update_required = 2131886258;

    /**
     * The three http_error fields hold 2131886262 to 2131886264.
     */
    public static int http_error_bad_request = 2131886262;

    public static int http_error_internal_server_error = 2131886263;

    public static int http_error_server_gone = 2131886264;

    public static int installation_id = 2131886266;

    /**
     * The location_perm fields run 2131886277 to 2131886279, and the location_services and
     * location_title fields run 2131886286 to 2131886288.
     */
    public static int location_perm_body = 2131886277;

    public static int location_perm_rqrd_body = 2131886278;

    public static int location_perm_rqrd_body_no_retry = 2131886279;

    public static int location_services_rqrd_body = 2131886286;

    public static int location_services_title = 2131886287;

    public static int location_title = 2131886288;

    public static int message_center_title = 2131886326;

    public static int new_message_from = 2131886389;

    /**
     * no, ok and yes are not grouped: no is 2131886390, ok 2131886392 and yes 2131886462, the
     * highest value in the class.
     */
    public static int no = 2131886390;

    public static int ok = 2131886392;

    /**
     * open_drawer, open_external, open_menu and the three opt fields, then password_hint, fill the
     * run 2131886393 to 2131886399.
     */
    public static int open_drawer = 2131886393;

    public static int open_external = 2131886394;

    public static int open_menu = 2131886395;

    public static int opt_body = 2131886396;

    public static int opt_in_channels = 2131886397;

    public static int opt_title = 2131886398;

    public static int password_hint = 2131886399;

    public static int plugin_not_found_message = 2131886408;

    public static int profile_menu = 2131886410;

    public static int pwd = 2131886416;

    public static int refresh = 2131886417;

    public static int reload = 2131886418;

    public static int search_no_results = 2131886420;

    public static int search_try_again = 2131886421;

    public static int server_not_configured_title = 2131886425;

    public static int share_dialog_title = 2131886427;

    /**
     * The six short age fields hold consecutive values in the order days, hours, minutes, months,
     * weeks, year, from 2131886428 to 2131886433. Value order therefore does not follow unit size;
     * months comes before weeks.
     */
    public static int short_days_age = 2131886428;

    public static int short_hours_age = 2131886429;

    public static int short_minutes_age = 2131886430;

    public static int short_months_age = 2131886431;

    public static int short_weeks_age = 2131886432;

    public static int short_year_age = 2131886433;

    public static int showing_offline_content = 2131886434;

    public static int sign_out = 2131886437;

    public static int splashscreen_location = 2131886438;

    public static int splashscreen_logo_descriptor = 2131886439;

    public static int test_target_indicator = 2131886442;

    public static int toast_starting_download = 2131886443;

    /**
     * Unrelated to IdResources.toolbar_image even though the name matches; this field holds
     * 2131886444.
     */
    public static int toolbar_image = 2131886444;

    public static int top_navigation_bar_theme_background_color = 2131886445;

    public static int unsupported_scheme_error_description = 2131886446;

    public static int updateScreen = 2131886447;

    /**
     * The six url fields are consecutive, 2131886448 to 2131886453, in the order browser, cancel,
     * copy, forward, open, refresh.
     */
    public static int url_browser = 2131886448;

    public static int url_cancel = 2131886449;

    public static int url_copy = 2131886450;

    public static int url_forward = 2131886451;

    public static int url_open = 2131886452;

    public static int url_refresh = 2131886453;

    public static int use_pin = 2131886454;

    public static int use_print = 2131886455;

    public static int username_hint = 2131886456;

    /**
     * web_bridge_add_contact, write_perm and yes close the class with the run 2131886460 to
     * 2131886462.
     */
    public static int web_bridge_add_contact = 2131886460;

    public static int write_perm = 2131886461;

    public static int yes = 2131886462;
}
