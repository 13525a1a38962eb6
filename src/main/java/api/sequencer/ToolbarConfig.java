/*
 * Holds the parsed siteconfig reply as immutable values with value equality. Besides its own
 * fields, it answers a content dialog through getEnabled and getSettings, which return
 * siteHomeHasNavigationBar and theme.
 */
package api.sequencer;

import java.util.Map;
import java.util.Objects;

import theme.ThemeConfig;

/**
 * The siteconfig reply: theme, navbar image, navigation group links and the two navigation-bar
 * flags.
 */
public final class ToolbarConfig {
    public final ThemeConfig theme;
    public final String navbarImage;
    public final Map<String, String> navigationGroupLinks;
    /**
     * Primitive flags, so a flag that isn't set can't be told apart from false.
     */
    public final boolean siteHomeHasNavigationBar;
    public final boolean showTestTargetIndicator;

    public ToolbarConfig(ThemeConfig theme, String navbarImage, Map<String, String> navigationGroupLinks,
                         boolean siteHomeHasNavigationBar, boolean showTestTargetIndicator) {
        this.theme = theme;
        this.navbarImage = navbarImage;
        this.navigationGroupLinks = navigationGroupLinks;
        this.siteHomeHasNavigationBar = siteHomeHasNavigationBar;
        this.showTestTargetIndicator = showTestTargetIndicator;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ToolbarConfig)) return false;
        ToolbarConfig other = (ToolbarConfig) obj;
        // Object fields use Objects.equals, so two configs with a null theme, image or link map
        // still compare equal; the flags are compared with ==.
        return Objects.equals(theme, other.theme) && Objects.equals(navbarImage, other.navbarImage)
                && Objects.equals(navigationGroupLinks, other.navigationGroupLinks)
                && siteHomeHasNavigationBar == other.siteHomeHasNavigationBar
                && showTestTargetIndicator == other.showTestTargetIndicator;
    }

    @Override
    public int hashCode() {
        return Objects.hash(theme, navbarImage, navigationGroupLinks, siteHomeHasNavigationBar, showTestTargetIndicator);
    }

    @Override
    public String toString() {
        return "ToolbarConfig(theme=" + theme + ", navbarImage=" + navbarImage + ", navigationGroupLinks=" + navigationGroupLinks
                + ", siteHomeHasNavigationBar=" + siteHomeHasNavigationBar + ", showTestTargetIndicator=" + showTestTargetIndicator + ")";
    }

    /** Whether the site's home shows a navigation bar (a content dialog's toolbar follows it). */
    public boolean getEnabled() {
        return siteHomeHasNavigationBar;
    }

    /** The settings a content dialog takes from the site config: its theme. */
    public ThemeConfig getSettings() {
        return theme;
    }
}
