/*
 * Maps drawable names to int identifiers through public, non-final static fields whose values rise
 * down the list. Several names form families that sit in unbroken runs: a busybox frame sequence,
 * four-member state sets for the browser icons, and nav_icon entries that are mostly paired with a
 * selected variant one value higher. Because the fields are mutable and not constant expressions,
 * any arithmetic over these runs holds only while no code has reassigned a member. For the same
 * reason the fields cannot serve as switch labels.
 */
package app.resources;

public final class DrawableResources {

    public static int action_external = 2131230839;

    /**
     * The browser button and press fields, with bg_usermenu between them, fill the run 2131230842
     * to 2131230847. Each _dk field is exactly one above the field it follows, for example
     * 2131230842 and 2131230843.
     */
    public static int bg_browser_btn = 2131230842;

    public static int bg_browser_btn_dk = 2131230843;

    public static int bg_usermenu = 2131230844;

    public static int browser_press = 2131230845;

    public static int browser_press_dk = 2131230846;

    public static int browser_select = 2131230847;

    /**
     * busybox sits one below busybox_01, so busybox together with busybox_01 through busybox_21
     * forms a single run of 22 values, 2131230856 to 2131230877. Within that run, busybox_n equals
     * busybox_01 plus n minus 1; for busybox_10 that is 2131230857 + 9 = 2131230866.
     */
    public static int busybox = 2131230856;

    public static int busybox_01 = 2131230857;

    public static int busybox_02 = 2131230858;

    public static int busybox_03 = 2131230859;

    public static int busybox_04 = 2131230860;

    public static int busybox_05 = 2131230861;

    public static int busybox_06 = 2131230862;

    public static int busybox_07 = 2131230863;

    public static int busybox_08 = 2131230864;

    public static int busybox_09 = 2131230865;

    public static int busybox_10 = 2131230866;

    public static int busybox_11 = 2131230867;

    public static int busybox_12 = 2131230868;

    public static int busybox_13 = 2131230869;

    public static int busybox_14 = 2131230870;

    public static int busybox_15 = 2131230871;

    public static int busybox_16 = 2131230872;

    public static int busybox_17 = 2131230873;

    public static int busybox_18 = 2131230874;

    public static int busybox_19 = 2131230875;

    public static int busybox_20 = 2131230876;

    public static int busybox_21 = 2131230877;

    /**
     * The white_24dp icons are spread out rather than grouped. Their values are 2131230878,
     * 2131230903, 2131230904, 2131231020, 2131231096, 2131231098 and 2131231099, so no offset
     * relates one to another.
     */
    public static int close_white_24dp = 2131230878;

    public static int drag_handle_white_24dp = 2131230903;

    public static int edit_white_24dp = 2131230904;

    /**
     * ic_action_back, ic_action_forward and ic_action_refresh are three consecutive values,
     * 2131230909 to 2131230911.
     */
    public static int ic_action_back = 2131230909;

    public static int ic_action_forward = 2131230910;

    public static int ic_action_refresh = 2131230911;

    /**
     * ic_back, ic_ext_browser, ic_forward and ic_refresh each have a plain, _dis, _fcs and _prs
     * field holding four consecutive values in that order. For ic_back these run from 2131230914
     * to 2131230917.
     */
    public static int ic_back = 2131230914;

    public static int ic_back_dis = 2131230915;

    public static int ic_back_fcs = 2131230916;

    public static int ic_back_prs = 2131230917;

    public static int ic_ext_browser = 2131230926;

    public static int ic_ext_browser_dis = 2131230927;

    public static int ic_ext_browser_fcs = 2131230928;

    public static int ic_ext_browser_prs = 2131230929;

    /**
     * The two ic_fingerprint fields sit between the ic_ext_browser and ic_forward sets, at
     * 2131230930 and 2131230931. The two sets therefore do not touch.
     */
    public static int ic_fingerprint_error = 2131230930;

    public static int ic_fingerprint_success = 2131230931;

    public static int ic_forward = 2131230932;

    public static int ic_forward_dis = 2131230933;

    public static int ic_forward_fcs = 2131230934;

    public static int ic_forward_prs = 2131230935;

    public static int ic_fp_40px = 2131230936;

    public static int ic_launcher = 2131230938;

    public static int ic_menu_search = 2131230942;

    public static int ic_refresh = 2131230947;

    public static int ic_refresh_dis = 2131230948;

    public static int ic_refresh_fcs = 2131230949;

    public static int ic_refresh_prs = 2131230950;

    public static int item_divider = 2131230952;

    public static int launch_screen_background_image = 2131230953;

    public static int launch_screen_foreground_image = 2131230954;

    public static int main_pattern = 2131230966;

    public static int main_repeat = 2131230967;

    /**
     * menu and the four menu_user fields form the run 2131230978 to 2131230982. The order is menu,
     * menu_user, menu_user_dark, menu_user_dark_legacy, menu_user_legacy, so a legacy field is not
     * always one above its base.
     */
    public static int menu = 2131230978;

    public static int menu_user = 2131230979;

    public static int menu_user_dark = 2131230980;

    public static int menu_user_dark_legacy = 2131230981;

    public static int menu_user_legacy = 2131230982;

    public static int my_location_white_24dp = 2131231020;

    /**
     * The nav_icon fields fill the unbroken run 2131231021 to 2131231079, and navbar_test_badge
     * continues it at 2131231080. Where a _selected field exists it is the base value plus one,
     * for example nav_icon_home 2131231053 and nav_icon_home_selected 2131231054. Nine icons have
     * no _selected partner: checklist, desk, dining, ellipsis, indoormap, menu, office, qr and
     * search. For those, adding one yields the next icon instead; nav_icon_checklist 2131231033
     * plus one is nav_icon_community.
     */
    public static int nav_icon_ai = 2131231021;

    public static int nav_icon_ai_selected = 2131231022;

    public static int nav_icon_athletics = 2131231023;

    public static int nav_icon_athletics_selected = 2131231024;

    public static int nav_icon_book = 2131231025;

    public static int nav_icon_book_selected = 2131231026;

    public static int nav_icon_calendar = 2131231027;

    public static int nav_icon_calendar_selected = 2131231028;

    public static int nav_icon_chair = 2131231029;

    public static int nav_icon_chair_selected = 2131231030;

    public static int nav_icon_chatbot = 2131231031;

    public static int nav_icon_chatbot_selected = 2131231032;

    public static int nav_icon_checklist = 2131231033;

    public static int nav_icon_community = 2131231034;

    public static int nav_icon_community_selected = 2131231035;

    public static int nav_icon_desk = 2131231036;

    public static int nav_icon_dining = 2131231037;

    public static int nav_icon_discussions = 2131231038;

    public static int nav_icon_discussions_selected = 2131231039;

    public static int nav_icon_door = 2131231040;

    public static int nav_icon_door_selected = 2131231041;

    public static int nav_icon_ellipsis = 2131231042;

    public static int nav_icon_emergency = 2131231043;

    public static int nav_icon_emergency_selected = 2131231044;

    public static int nav_icon_favorites = 2131231045;

    public static int nav_icon_favorites_selected = 2131231046;

    public static int nav_icon_fitness = 2131231047;

    public static int nav_icon_fitness_selected = 2131231048;

    public static int nav_icon_health = 2131231049;

    public static int nav_icon_health_selected = 2131231050;

    public static int nav_icon_helpdesk = 2131231051;

    public static int nav_icon_helpdesk_selected = 2131231052;

    public static int nav_icon_home = 2131231053;

    public static int nav_icon_home_selected = 2131231054;

    public static int nav_icon_id = 2131231055;

    public static int nav_icon_id_selected = 2131231056;

    public static int nav_icon_indoormap = 2131231057;

    public static int nav_icon_location = 2131231058;

    public static int nav_icon_location_selected = 2131231059;

    public static int nav_icon_menu = 2131231060;

    public static int nav_icon_messages = 2131231061;

    public static int nav_icon_messages_selected = 2131231062;

    public static int nav_icon_mycircle = 2131231063;

    public static int nav_icon_mycircle_selected = 2131231064;

    public static int nav_icon_notifications = 2131231065;

    public static int nav_icon_notifications_selected = 2131231066;

    public static int nav_icon_office = 2131231067;

    public static int nav_icon_onboarding = 2131231068;

    public static int nav_icon_onboarding_selected = 2131231069;

    public static int nav_icon_orientation = 2131231070;

    public static int nav_icon_orientation_selected = 2131231071;

    public static int nav_icon_outdoormap = 2131231072;

    public static int nav_icon_outdoormap_selected = 2131231073;

    public static int nav_icon_qr = 2131231074;

    public static int nav_icon_search = 2131231075;

    public static int nav_icon_services = 2131231076;

    public static int nav_icon_services_selected = 2131231077;

    public static int nav_icon_transit = 2131231078;

    public static int nav_icon_transit_selected = 2131231079;

    public static int navbar_test_badge = 2131231080;

    /**
     * notification_icon, outline_star_outline_white_24dp and the swap and search icons lie after
     * the nav run. title_bar_shadow at 2131231101 is the highest value in the class.
     */
    public static int notification_icon = 2131231089;

    public static int outline_star_outline_white_24dp = 2131231096;

    public static int search_white_24dp = 2131231098;

    public static int swap_vert_white_24dp = 2131231099;

    public static int title_bar_shadow = 2131231101;
}
