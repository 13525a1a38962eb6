/*
 * Holds the navigation menu of the menus reply, as MenusResponse.Parser builds it. It also passes
 * its search input and footer to ResultHolder as primary and secondary, so code that takes a
 * ResultHolder sees the same two values these fields hold. Equality and hashing are by value over
 * all seven fields.
 */
package api.sequencer;

import java.util.List;
import java.util.Objects;

/** The navigation menu of the menus reply: sections, optional search form and footer, labels. */
public final class NavigationMenuApiResponse extends ResultHolder<MenuSearchInput, MenuFooter> {
    public final String title;
    public final String iconUrl;
    /**
     * Typed Object although the constructor takes a List<MenuSection>; MenuState passes it on as
     * is.
     */
    public final Object menuSections;
    public final MenuSearchInput searchInput;
    public final MenuFooter footer;
    public final String openLabel;
    public final String closeLabel;

    public NavigationMenuApiResponse(String title, String iconUrl, List<MenuSection> menuSections, MenuSearchInput searchInput,
                                     MenuFooter footer, String openLabel, String closeLabel) {
        // The search input and footer are stored twice, here and in this class's fields; both
        // places refer to the same objects.
        super(searchInput, footer);
        this.title = title;
        this.iconUrl = iconUrl;
        this.menuSections = menuSections;
        this.searchInput = searchInput;
        this.footer = footer;
        this.openLabel = openLabel;
        this.closeLabel = closeLabel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NavigationMenuApiResponse)) return false;
        NavigationMenuApiResponse other = (NavigationMenuApiResponse) obj;
        // ResultHolder's primary and secondary aren't compared separately, because they are the
        // same objects as searchInput and footer.
        return Objects.equals(title, other.title) && Objects.equals(iconUrl, other.iconUrl)
                && Objects.equals(menuSections, other.menuSections) && Objects.equals(searchInput, other.searchInput)
                && Objects.equals(footer, other.footer) && Objects.equals(openLabel, other.openLabel)
                && Objects.equals(closeLabel, other.closeLabel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, iconUrl, menuSections, searchInput, footer, openLabel, closeLabel);
    }

    @Override
    public String toString() {
        return "NavigationMenuApiResponse(title=" + title + ", iconUrl=" + iconUrl + ", menuSections=" + menuSections
                + ", searchInput=" + searchInput + ", footer=" + footer + ", openLabel=" + openLabel + ", closeLabel=" + closeLabel + ")";
    }
}
