/*
 * Pairs the navigation menu's sections and footer for the user menu; of() builds it directly from
 * a navigation menu.
 */
package api.sequencer;

/**
 * The navigation menu as the user menu reads it: its sections (links) and its footer (heading).
 * The user menu shows that footer when the navigation menu has no sections.
 */
public final class MenuState {
    public final Object links;
    public final MenuFooter heading;

    public MenuState(Object links, MenuFooter heading) {
        this.links = links;
        this.heading = heading;
    }

    /** The state of [navigationMenu], or null without a navigation menu. */
    public static MenuState of(NavigationMenuApiResponse navigationMenu) {
        // links takes menuSections unchanged, typed Object as there; with no navigation menu the
        // result is null, not an empty state.
        return navigationMenu == null ? null : new MenuState(navigationMenu.menuSections, navigationMenu.footer);
    }
}
