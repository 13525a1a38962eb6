/*
 * Maps view identifier names to int values through public, non-final static fields whose values
 * rise down the list. Some names here are reused in other classes with different numbers:
 * progress_spinner also appears in LayoutResources, toolbar_image in StringResources and
 * navmenu_search_view in LayoutResources. A reference must therefore name the class, and a static
 * import of two of these classes together leaves such a name ambiguous. Since the fields are
 * mutable, every value is only the initial one.
 */
package app.resources;

public final class IdResources {

    public static int age_text = 2131296326;

    public static int anchor = 2131296331;

    public static int app_bar_layout = 2131296334;

    /**
     * The two basic_auth fields are one apart, 2131296344 for the password and 2131296345 for the
     * username.
     */
    public static int basic_auth_password_text = 2131296344;

    public static int basic_auth_username_text = 2131296345;

    public static int big_picture = 2131296350;

    public static int body = 2131296353;

    public static int body_text = 2131296354;

    /**
     * The three bottomBar fields, bottom_navigation and bottom_sheet_state_change_callback form
     * the run 2131296356 to 2131296360.
     */
    public static int bottomBarLoaderText = 2131296356;

    public static int bottomBarLoadingContainer = 2131296357;

    public static int bottomBarRefreshButton = 2131296358;

    public static int bottom_navigation = 2131296359;

    public static int bottom_sheet_state_change_callback = 2131296360;

    public static int browser_control = 2131296367;

    public static int busyBox = 2131296368;

    public static int content_frame = 2131296393;

    public static int customViewContainer = 2131296401;

    public static int dlg_choices = 2131296424;

    public static int drawerOpenListener = 2131296431;

    public static int drawer_layout = 2131296432;

    /**
     * The three errorActivity fields are consecutive, 2131296446 to 2131296448, with the WebView
     * field in the middle.
     */
    public static int errorActivityDescriptionText = 2131296446;

    public static int errorActivityDescriptionWebView = 2131296447;

    public static int errorActivityTitleText = 2131296448;

    public static int fullScreenLoadingContainer = 2131296471;

    /**
     * The four internal_browser_control button fields hold 2131296498 to 2131296501, in the order
     * back, forward, open_external, refresh.
     */
    public static int internal_browser_control_back_button = 2131296498;

    public static int internal_browser_control_forward_button = 2131296499;

    public static int internal_browser_control_open_external_button = 2131296500;

    public static int internal_browser_control_refresh_button = 2131296501;

    /**
     * left_drawer, left_drawer_empty and left_drawer_list hold consecutive values 2131296512 to
     * 2131296514.
     */
    public static int left_drawer = 2131296512;

    public static int left_drawer_empty = 2131296513;

    public static int left_drawer_list = 2131296514;

    public static int loginLoader = 2131296524;

    public static int menu_link_icon = 2131296550;

    public static int menu_profile = 2131296551;

    public static int message_type_selector = 2131296553;

    public static int module_loading_indicator = 2131296556;

    public static int navMenuTextContainer = 2131296588;

    public static int navbar_test_badge_image = 2131296589;

    /**
     * navigation_drawer stands apart at 2131296596. From navigation_menu through
     * navmenu_searchview_id the eleven fields fill the unbroken run 2131296598 to 2131296608.
     */
    public static int navigation_drawer = 2131296596;

    public static int navigation_menu = 2131296598;

    public static int navigation_menu_container = 2131296599;

    public static int navigation_menu_footer = 2131296600;

    public static int navigation_menu_header = 2131296601;

    public static int navigation_menu_items = 2131296602;

    public static int navigation_menu_loading_indicator = 2131296603;

    public static int navmenuItemIcon = 2131296604;

    public static int navmenuItemSubtitle = 2131296605;

    public static int navmenuItemTitle = 2131296606;

    /**
     * navmenu_search_view and navmenu_searchview_id are two distinct fields with adjacent values,
     * 2131296607 and 2131296608. The first name also exists in LayoutResources as 2131492992.
     */
    public static int navmenu_search_view = 2131296607;

    public static int navmenu_searchview_id = 2131296608;

    public static int opt_in_channels_button = 2131296620;

    /**
     * Same field name as LayoutResources.progress_spinner, but this one holds 2131296642 and that
     * one holds 2131493019.
     */
    public static int progress_spinner = 2131296642;

    public static int screen_view_model_custom_view = 2131296662;

    public static int section_header_name = 2131296692;

    public static int section_header_spacer = 2131296693;

    public static int sender_text = 2131296699;

    public static int settings_container = 2131296700;

    /**
     * The three snack fields and the two snackbar fields form the run 2131296708 to 2131296712.
     */
    public static int snack_Container = 2131296708;

    public static int snack_LoaderText = 2131296709;

    public static int snack_busyBox = 2131296710;

    public static int snackbar_action = 2131296711;

    public static int snackbar_text = 2131296712;

    /**
     * The four splash fields are consecutive, 2131296718 to 2131296721.
     */
    public static int splashBackground = 2131296718;

    public static int splashBusyBox = 2131296719;

    public static int splashLogo = 2131296720;

    public static int splashTextView = 2131296721;

    public static int subject_text = 2131296739;

    public static int tab_layout = 2131296744;

    public static int title = 2131296776;

    /**
     * toolbar, toolbar_container, toolbar_image and toolbar_user_menu_picasso_target run from
     * 2131296780 to 2131296783. toolbar_image here is unrelated to StringResources.toolbar_image,
     * which holds 2131886444.
     */
    public static int toolbar = 2131296780;

    public static int toolbar_container = 2131296781;

    public static int toolbar_image = 2131296782;

    public static int toolbar_user_menu_picasso_target = 2131296783;

    /**
     * The six user_menu fields hold the run 2131296803 to 2131296808.
     */
    public static int user_menu_badge_drawable = 2131296803;

    public static int user_menu_section_heading_spacer = 2131296804;

    public static int user_menu_section_heading_text = 2131296805;

    public static int user_menu_section_link_container = 2131296806;

    public static int user_menu_section_link_heading_space = 2131296807;

    public static int user_menu_section_link_icon = 2131296808;

    /**
     * web_view and web_view_view_model_container close the list with the two highest values,
     * 2131296817 and 2131296818.
     */
    public static int web_view = 2131296817;

    public static int web_view_view_model_container = 2131296818;
}
