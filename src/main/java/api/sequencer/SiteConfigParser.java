/*
 * Turns siteconfig response text into a ToolbarConfig for the owning ApiSequencer. It parses and
 * checks the text, then builds a ThemeConfig. With a theme object in the response, each missing
 * value falls back to an app resource; with no theme, every value comes from resources. It then
 * reads the navbar image, the navigation group links and two flags. All resource colors, drawables
 * and integers come from the owner's ResourceProvider, fetched once per call.
 */
package api.sequencer;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import app.function.RowMapper;
import app.resources.ColorResources;
import app.resources.DimenResources;
import app.resources.RequestCodeResources;
import app.resources.DrawableResources;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import common.JsonDefaults;
import json.JsonHelper;
import app.resources.ResourceProvider;
import theme.BadgeColors;
import theme.BrowserControlColors;
import theme.Insets;
import theme.NavbarColors;
import theme.NavbarSizes;
import theme.NavmenuStyle;
import theme.TabBarSizes;
import theme.ThemeConfig;

public final class SiteConfigParser implements RowMapper {

    public final ApiSequencer owner;
    public SiteConfigParser (ApiSequencer owner)  {
     this.owner=owner;
    }

  @Override
  public Object  invoke (Object value)  {
    // Input must be a non-null String, and the cast throws for any other type.
    Intrinsics.checkNotNullParameter((String) value,"it");

    final ResourceProvider resourceProvider = this.owner.getResourceProvider();
    // Fails before any parsing if the owner returns no provider.
    Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
    JsonNode root =   JsonHelper.parse((String)value) ;
    CommandException.CommandValidator.checkCommand(root,"siteconfig" );
    JsonNode responseNode = root.get("response");
    // A reply without a response object throws here rather than deeper in parsing.
    Intrinsics.checkNotNull(responseNode);

    final JsonNode themeNode = responseNode.get("theme");


    ThemeConfig theme = null;
    if ( themeNode  != null) {
      int  baseFontSize = 0;
      int   bodyBackground = 0;
      {
        Integer fourth = 16;
        Integer fifth = 16;
        // Both fallbacks are 16, the same size the no-theme branch fixes. baseFontSize then feeds
        // both NavbarSizes factory calls.
        baseFontSize = JsonDefaults.intOr(themeNode.get("base_font_size"),fourth,fifth);

        Integer seventh = resourceProvider.getColor(ColorResources.bodyBackground);
        // findValue searches the whole theme subtree, so body_background_color is found at any
        // depth, whereas get only looks at direct children.
        bodyBackground = JsonDefaults.colorOr( themeNode.findValue(
          "body_background_color"),
         seventh);
      }
      final int defaultNavbarBackgroundColor = resourceProvider.getColor(ColorResources.defaultNavbarBackgroundColor);
      final int defaultNavmenuTextColor = resourceProvider.getColor(ColorResources.defaultNavmenuTextColor);
      final int defaultNavbarSecondaryColor = resourceProvider.getColor(ColorResources.defaultNavbarSecondaryColor);
      // Each navbar color reads one key and falls back to its resource color.
      int navbarBackgroundColor = JsonDefaults.firstColorOr(themeNode,defaultNavbarBackgroundColor,"navbar_background_color");
      int navbarTextColor = JsonDefaults.firstColorOr(themeNode,defaultNavmenuTextColor,"navbar_text_color");
      int  navbarSecondaryColor = JsonDefaults.firstColorOr(themeNode,defaultNavbarSecondaryColor,"navbar_secondary_color");
      // The icon style may be null and is passed on unchanged.
      String  navbarIconStyle = JsonHelper.getString("navbar_icon_style",themeNode) ;

      NavbarColors navbarColors =
        new NavbarColors(navbarIconStyle, navbarBackgroundColor, navbarTextColor, navbarSecondaryColor);

      int defaultTabBarBackgroundColor = resourceProvider.getColor(ColorResources.defaultTabBarBackgroundColor);
      int defaultTabBarTopBorderColor = resourceProvider.getColor(ColorResources.defaultTabBarTopBorderColor);
      int defaultTabBarSelectedItemColor = resourceProvider.getColor(ColorResources.defaultTabBarSelectedItemColor);
      int defaultTabBarUnselectedItemColor = resourceProvider.getColor(ColorResources.defaultTabBarUnselectedItemColor);
      int defaultBarBadgeBackgroundTint = resourceProvider.getColor(ColorResources.defaultTabBarBadgeBackgroundColor);
      int defaultTabBarBadgeTextColor = resourceProvider.getColor(ColorResources.defaultTabBarBadgeTextColor);
      // Each tab bar color lists a tab_bar_* key followed by a second key, in that order, with the
      // resource color as the fallback.
      int tabBarBackgroundColor = JsonDefaults.firstColorOr(themeNode,defaultTabBarBackgroundColor,"tab_bar_background_color","nonfocal_background_color");
      int tabBarFocalBorderColor = JsonDefaults.firstColorOr(themeNode,defaultTabBarTopBorderColor,"tab_bar_border_color","focal_border_color");
      int tabBarFocalLinkColor = JsonDefaults.firstColorOr(themeNode,defaultTabBarSelectedItemColor,"tab_bar_item_selected_color","nonfocal_link_color");
      int tabBarNonfocalTextColor = JsonDefaults.firstColorOr(themeNode,defaultTabBarUnselectedItemColor,"tab_bar_item_color","nonfocal_secondary_text_color");
      int badgeBackgroundTint  = JsonDefaults.firstColorOr(themeNode,defaultBarBadgeBackgroundTint,"tab_bar_badge_background_color");
      int tabBarBadgeTextColor = JsonDefaults.firstColorOr(themeNode,defaultTabBarBadgeTextColor,"tab_bar_badge_text_color");
      BadgeColors    tabBarColors =
        new BadgeColors(tabBarBackgroundColor,  tabBarFocalBorderColor,  tabBarFocalLinkColor,  tabBarNonfocalTextColor, badgeBackgroundTint, tabBarBadgeTextColor);

      // Built twice from the same inputs: this instance feeds NavmenuStyle, and the second feeds
      // TabBarSizes, so the two never share one NavbarSizes object.
      NavbarSizes navbar = NavbarSizes.Factory.fromTheme(resourceProvider,themeNode,baseFontSize);
      final int navmenuBackgroundColor = resourceProvider.getColor( ColorResources.defaultNavmenuBackgroundColor);
      // navmenu_list_background_color, when given, overrides the resource navmenu background.
      final int navmenuBackgroundDrawableColor= JsonDefaults.colorOr(themeNode.get("navmenu_list_background_color"),navmenuBackgroundColor);
      final Drawable navmenuBackgroundDrawable  = resourceProvider.getDrawable( DrawableResources.bg_usermenu);
      // MULTIPLY multiplies the drawable's pixels by the chosen color, tinting the bg_usermenu
      // background rather than replacing it. The filter is set on the drawable returned by
      // getDrawable.
      navmenuBackgroundDrawable.setColorFilter (new PorterDuffColorFilter(navmenuBackgroundDrawableColor, PorterDuff.Mode.MULTIPLY));
      int  navmenuItemPadding = resourceProvider.getInteger(RequestCodeResources.menuPadding);
      // The menu padding resource fills the first and third positions, and 4 fills the second and
      // fourth.
      Insets navmenuPadding =
        new Insets(navmenuItemPadding,4,navmenuItemPadding,4);
      // NavmenuStyle takes elevation last, after margin and extraMargin, while TabBarSizes puts
      // elevation before scaleX. Keep these positions when editing either call.
      NavmenuStyle navmenuStyle =
        new NavmenuStyle
           ( navmenuBackgroundDrawable,
            navmenuPadding,navbar.padding,
            navbar.height,
            navbar.iconSize,
            navbar.titleSize,
            navbar.subtitleSize,
            navbar.spacing,
            navbar.gap,
            navbar.scaleX,
            navbar.scaleY,
            navbar.margin,
            navbar.extraMargin,
            navbar.elevation);
      NavbarSizes tabBar =  NavbarSizes.Factory.fromTheme(resourceProvider,themeNode,baseFontSize);
      TabBarSizes tabBarSizes =
        new TabBarSizes( tabBar.padding,
         tabBar.height,
         tabBar.iconSize,
         tabBar.titleSize,
         tabBar.subtitleSize,
          tabBar.spacing,
          tabBar.gap,
          tabBar.elevation,
          tabBar.scaleX,
          tabBar.scaleY,
          tabBar.margin,tabBar.extraMargin
          );
      int defaultBackButtonColor = resourceProvider.getColor(ColorResources.defaultInternalBrowserControlBackButtonColor);
      int defaultForwardButtonColor = resourceProvider.getColor(ColorResources.defaultInternalBrowserControlForwardButtonColor);
      int defaultExternalButtonColor = resourceProvider.getColor(ColorResources.defaultInternalBrowserControlExternalButtonColor);
      int defaultRefreshButtonColor = resourceProvider.getColor(ColorResources.defaultInternalBrowserControlRefreshButtonColor);
      int defaultNavbarBackground = resourceProvider.getColor(ColorResources.defaultNavbarBackgroundColor);

    // All four browser buttons read navbar_text_color, so a theme that sets it gives them one
    // shared color. When it is absent, each button keeps its own resource default.
    int internalBrowserControlBackButton = JsonDefaults.firstColorOr(themeNode,defaultBackButtonColor,"navbar_text_color");
    int internalBrowserControlForwardButton = JsonDefaults.firstColorOr(themeNode, defaultForwardButtonColor,"navbar_text_color");
    int internalBrowserControlExternalButton = JsonDefaults.firstColorOr(themeNode, defaultExternalButtonColor,"navbar_text_color");
    int internalBrowserControlRefreshButton = JsonDefaults.firstColorOr(themeNode, defaultRefreshButtonColor,"navbar_text_color");
    // The browser bar background and icon style mirror the navbar's own keys.
    int internalBrowserNavbarBackground = JsonDefaults.firstColorOr(themeNode, defaultNavbarBackground,"navbar_background_color");
    String   internalBrowserNavbarIconStyle = JsonHelper.getString("navbar_icon_style",themeNode);
    BrowserControlColors internalBrowserColors = new BrowserControlColors(internalBrowserControlBackButton,
      internalBrowserControlForwardButton,
      internalBrowserControlExternalButton,
      internalBrowserControlRefreshButton,
      internalBrowserNavbarBackground, internalBrowserNavbarIconStyle);

      theme = new ThemeConfig( bodyBackground,  baseFontSize,
        navbarColors,tabBarColors, navmenuStyle, tabBarSizes, internalBrowserColors);
    }

    else {
      // No theme object, so every value comes from resources. The base font size is 16, and the
      // icon style is null for both the navbar and the browser controls.
      int bodyBackgroundMatch = resourceProvider.getColor(ColorResources.bodyBackground);
      int navbarBackgroundColor = resourceProvider.getColor(ColorResources.defaultNavbarBackgroundColor);
      int  navbarTextColor = resourceProvider.getColor(ColorResources.defaultNavmenuTextColor);
      int secondaryColor = resourceProvider.getColor(ColorResources.defaultNavbarSecondaryColor);
    NavbarColors DefaultNavbarColors =
      new NavbarColors(null,navbarBackgroundColor,navbarTextColor,secondaryColor);
    int tabBarBackgroundColor = resourceProvider.getColor(ColorResources.defaultTabBarBackgroundColor);
    int tabBarTopBorderColor = resourceProvider.getColor(ColorResources.defaultTabBarTopBorderColor);
    int tabBarItemSelectedColor = resourceProvider.getColor(ColorResources.defaultTabBarSelectedItemColor);
    int tabBarItemUnselectedColor = resourceProvider.getColor(ColorResources.defaultTabBarUnselectedItemColor);
    int barBadgeBackgroundTint = resourceProvider.getColor(ColorResources.defaultTabBarBadgeBackgroundColor);
    int barBadgeTextColor = resourceProvider.getColor(ColorResources.defaultTabBarBadgeTextColor);
    BadgeColors DefaultBadgeColors = new BadgeColors(tabBarBackgroundColor,
      tabBarTopBorderColor, tabBarItemSelectedColor,
      tabBarItemUnselectedColor,
      barBadgeBackgroundTint, barBadgeTextColor);
    // In this branch the navmenu style comes from its own factory defaults, and the tab bar sizes
    // use the NavbarSizes defaults at size 16.
    NavmenuStyle defaultNavmenuStyle = NavmenuStyle.Factory.defaults(resourceProvider);
    final  NavbarSizes tabBar = NavbarSizes.Factory.defaults(resourceProvider,16);
    TabBarSizes defaultTabBarSizes =
      new TabBarSizes( tabBar.padding,
        tabBar.height,
        tabBar.iconSize,
        tabBar.titleSize,
        tabBar.subtitleSize,
        tabBar.spacing,
        tabBar.gap,
        tabBar.elevation,
        tabBar.scaleX,
        tabBar.scaleY,
        tabBar.margin,
        tabBar.extraMargin
        );
    int backButtonColor = resourceProvider.getColor(ColorResources.defaultInternalBrowserControlBackButtonColor);
    int forwardButtonColor  = resourceProvider.getColor(ColorResources.defaultInternalBrowserControlForwardButtonColor);
    int externalButtonColor  = resourceProvider.getColor(ColorResources.defaultInternalBrowserControlExternalButtonColor);
    int refreshButtonColor  = resourceProvider.getColor(ColorResources.defaultInternalBrowserControlRefreshButtonColor);
    int navbarBackgroundColorDefault  = resourceProvider.getColor(ColorResources.defaultNavbarBackgroundColor);
     BrowserControlColors DefaultBrowserControlColors = new BrowserControlColors(backButtonColor, forwardButtonColor,externalButtonColor,refreshButtonColor, navbarBackgroundColorDefault, null);
          theme = new ThemeConfig(bodyBackgroundMatch, 16, DefaultNavbarColors, DefaultBadgeColors,defaultNavmenuStyle,
             defaultTabBarSizes, DefaultBrowserControlColors);
        }


    // null when the response has no navbarImage.
    String navbarImage = JsonHelper.getString("navbarImage",responseNode);

    JsonNode linksNode= responseNode.get("navigationGroupLinks");

   // Pairs from navigationGroupLinks become a map; for duplicate keys the last pair wins.
   final  Map<String,String> navGroupLinks=         MapsKt.toMap ( (Iterable) JsonHelper.mapArray(   linksNode, new ResponseMapper(2) )) ;
   final Boolean  bool=  JsonHelper.getBoolean("siteHomeHasNavigationBar",responseNode );
   // A missing siteHomeHasNavigationBar reads as false.
   final boolean siteHomeHasNavigationBar = (bool != null)? bool.booleanValue() : false;
      // Only an explicit true turns the indicator on; false, a missing key or null all give false.
      boolean showTestTargetIndicator =    Intrinsics.areEqual( JsonHelper.getBoolean("showTestTargetIndicator", responseNode), Boolean.TRUE);
            return new ToolbarConfig(theme,
        navbarImage,navGroupLinks, siteHomeHasNavigationBar,
        showTestTargetIndicator);
      }
}
