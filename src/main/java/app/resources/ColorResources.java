/*
 * Maps each color name to an int identifier through public static fields, with values that rise
 * down the list from 2131099682 to 2131100444. None of the fields is final. Each holds the value
 * shown once the class initializes, but any code can overwrite it, and every later reader sees the
 * new value. For the same reason none is a compile-time constant, so they cannot be used as switch
 * case labels and are read at run time instead of being copied into callers.
 */
package app.resources;

public final class ColorResources {

    public static int black_12 = 2131099682;

    public static int bodyBackground = 2131099683;

    public static int boldBlack = 2131099684;

    /**
     * The nineteen default-prefixed fields from here through defaultTabBarUnselectedItemColor hold
     * the unbroken run of values 2131099714 to 2131099732, one per field in list order.
     */
    public static int defaultFullScreenLoaderBackgroundColor = 2131099714;

    public static int defaultInternalBrowserControlBackButtonColor = 2131099715;

    public static int defaultInternalBrowserControlExternalButtonColor = 2131099716;

    public static int defaultInternalBrowserControlForwardButtonColor = 2131099717;

    public static int defaultInternalBrowserControlRefreshButtonColor = 2131099718;

    public static int defaultNavbarBackgroundColor = 2131099719;

    public static int defaultNavbarSecondaryColor = 2131099720;

    public static int defaultNavmenuBackgroundColor = 2131099721;

    public static int defaultNavmenuBorderColor = 2131099722;

    public static int defaultNavmenuLinkColor = 2131099723;

    public static int defaultNavmenuLinkSelectedColor = 2131099724;

    public static int defaultNavmenuSecondaryTextColor = 2131099725;

    public static int defaultNavmenuTextColor = 2131099726;

    public static int defaultTabBarBackgroundColor = 2131099727;

    public static int defaultTabBarBadgeBackgroundColor = 2131099728;

    public static int defaultTabBarBadgeTextColor = 2131099729;

    public static int defaultTabBarSelectedItemColor = 2131099730;

    public static int defaultTabBarTopBorderColor = 2131099731;

    public static int defaultTabBarUnselectedItemColor = 2131099732;

    public static int ghostWhite = 2131099779;

    public static int hint_color = 2131099782;

    public static int itemDividerColor = 2131099783;

    /**
     * The two launch_screen fields and launchgray hold consecutive values, 2131099784 to
     * 2131099786.
     */
    public static int launch_screen_background_color = 2131099784;

    public static int launch_screen_text_color = 2131099785;

    public static int launchgray = 2131099786;

    /**
     * The three message fields hold consecutive values, 2131100355 through 2131100357, far above
     * the launch group that ends at 2131099786.
     */
    public static int message_background_color = 2131100355;

    public static int message_sender_color = 2131100356;

    public static int message_title_color = 2131100357;

    /**
     * The primary and primarydark fields come in dark_theme and light_theme pairs one apart, for
     * example 2131100418 and 2131100419, with the light_theme member always the higher.
     */
    public static int primary_dark_theme = 2131100418;

    public static int primary_light_theme = 2131100419;

    public static int primarydark_dark_theme = 2131100426;

    public static int primarydark_light_theme = 2131100427;

    public static int success_color = 2131100434;

    public static int updateScreenColor = 2131100443;

    public static int warning_color = 2131100444;
}
