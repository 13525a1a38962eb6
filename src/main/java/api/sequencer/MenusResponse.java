/*
 * Holds the parsed menus reply and builds it from JSON. Parser.parse reads the "navigation" and
 * "user" objects on their own; each is read only when it is a JSON object, so either menu can come
 * back null without the other failing. Both menus get their sections through the shared sections
 * helper, which hands each element to MenuSection's parser. equals and hashCode cover both menus.
 */
package api.sequencer;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The menus reply: the navigation menu ("navigation") and the user menu ("user"); either may be
 * null. Cached as JSON by WebViewAction(1) in the same shape.
 */
public final class MenusResponse {
    public final NavigationMenuApiResponse navigationMenu;
    public final UserMenuApiResponse userMenu;

    public MenusResponse(NavigationMenuApiResponse navigationMenu, UserMenuApiResponse userMenu) {
        this.navigationMenu = navigationMenu;
        this.userMenu = userMenu;
    }

    /** The navigation menu, under the name the payload mappers read. */
    public NavigationMenuApiResponse getBody() {
        // Returns only the navigation menu; the user menu can't be reached through this getter.
        return navigationMenu;
    }

    public static final class Parser {
        /** Builds the menus from the reply's "response" node (or from the cached JSON root). */
        public static MenusResponse parse(JsonNode response) {
            JsonNode navigation = response.get("navigation");
            JsonNode user = response.get("user");
            NavigationMenuApiResponse navigationMenu = null;
            // A navigation value that is missing, JSON null or not an object (an array, say)
            // leaves navigationMenu null instead of failing.
            if (navigation != null && navigation.isObject()) {
                JsonNode search = navigation.get("siteSearchForm");
                // The search form is kept only when siteSearchForm is an object, and each of its
                // three texts may still be null.
                MenuSearchInput searchInput = search != null && search.isObject()
                        ? new MenuSearchInput(text(search, "actionURL"), text(search, "textInputName"), text(search, "textInputPlaceholder"))
                        : null;
                JsonNode footerNode = navigation.get("footer");
                MenuFooter footer = null;
                if (footerNode != null && footerNode.isObject()) {
                    // height is kept only when it can convert to an int. 40 and 40.5 both give 40,
                    // because asInt truncates. A string such as "40", or a number beyond int
                    // range, leaves it null.
                    JsonNode height = footerNode.get("height");
                    footer = new MenuFooter(text(footerNode, "html"), text(footerNode, "siteText"), text(footerNode, "siteTextURL"),
                            height != null && height.canConvertToInt() ? height.asInt() : null);
                }
                // The JSON keys map to differently named fields: "image" goes to iconUrl, and
                // "titleOpen"/"titleClose" go to openLabel/closeLabel.
                navigationMenu = new NavigationMenuApiResponse(text(navigation, "title"), text(navigation, "image"),
                        sections(navigation), searchInput, footer, text(navigation, "titleOpen"), text(navigation, "titleClose"));
            }
            UserMenuApiResponse userMenu = null;
            if (user != null && user.isObject()) {
                // The badge flag is kept only when it is a real JSON boolean; the string "true"
                // gives null.
                JsonNode badges = user.get("showUnreadMessageCountBadges");
                String title = text(user, "title");
                // The user menu's title is never null: a missing or null title becomes "". The
                // navigation menu's title stays null instead.
                userMenu = new UserMenuApiResponse(title != null ? title : "", text(user, "image"), sections(user),
                        text(user, "titleOpen"), text(user, "titleClose"),
                        badges != null && badges.isBoolean() ? badges.asBoolean() : null);
            }
            return new MenusResponse(navigationMenu, userMenu);
        }

        /**
         * Always returns a list, empty when "sections" is missing or not an array; each element
         * goes to MenuSection's parser without a type check.
         */
        private static List<MenuSection> sections(JsonNode menu) {
            List<MenuSection> sections = new ArrayList<>();
            JsonNode array = menu.get("sections");
            if (array != null && array.isArray()) {
                for (JsonNode section : array) {
                    sections.add(MenuSection.MenuSectionParser.fromJson(section));
                }
            }
            return sections;
        }

        private static String text(JsonNode node, String key) {
            JsonNode value = node.get(key);
            return value == null || value.isNull() ? null : value.asText();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MenusResponse)) return false;
        MenusResponse other = (MenusResponse) obj;
        return Objects.equals(navigationMenu, other.navigationMenu) && Objects.equals(userMenu, other.userMenu);
    }

    @Override
    public int hashCode() {
        return Objects.hash(navigationMenu, userMenu);
    }

    @Override
    public String toString() {
        return "MenusResponse(navigationMenu=" + navigationMenu + ", userMenu=" + userMenu + ")";
    }
}
