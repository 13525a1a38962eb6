/*
 * Immutable bundle of a site's theme: body background and base font size, plus the colour and size
 * groups for the navbar, tab bar, menu and internal browser. It stores only what the constructor
 * is given and fills in no missing values itself.
 */
package theme;

/** The site's theme from the siteconfig reply, with resource defaults for missing values. */
public final class ThemeConfig {
    public final int bodyBackground;
    public final int baseFontSize;
    public final NavbarColors navbarColors;
    public final BadgeColors tabBarColors;
    public final NavmenuStyle navmenuStyle;
    public final TabBarSizes tabBarSizes;
    public final BrowserControlColors browserControlColors;

    public ThemeConfig(int bodyBackground, int baseFontSize, NavbarColors navbarColors, BadgeColors tabBarColors,
                       NavmenuStyle navmenuStyle, TabBarSizes tabBarSizes, BrowserControlColors browserControlColors) {
        this.bodyBackground = bodyBackground;
        this.baseFontSize = baseFontSize;
        this.navbarColors = navbarColors;
        this.tabBarColors = tabBarColors;
        this.navmenuStyle = navmenuStyle;
        this.tabBarSizes = tabBarSizes;
        this.browserControlColors = browserControlColors;
    }

    @Override
    public String toString() {
        // The menu style and tab bar sizes are not printed; the colour groups print through their
        // own toString.
        return "ThemeConfig(bodyBackground=" + bodyBackground + ", baseFontSize=" + baseFontSize + ", navbarColors=" + navbarColors
                + ", tabBarColors=" + tabBarColors + ", browserControlColors=" + browserControlColors + ")";
    }
}
