/*
 * Prepares one menu link row from a MenuLink. It copies the title, subtitle and icon description,
 * and keeps the style, the heading-space flag and the click callback. It also reduces the link's
 * icon address to a URL through the route parser.
 */
package app.usermenu;

import api.sequencer.MenuLink;

import renvitro.KurogoRoute;
import renvitro.KurogoRouteParser;

import app.style.MenuStyle;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class UserMenuSectionLinkViewModel extends ViewModel {
    public final String contentDescription;

    public final MenuStyle style; // Nullable

    public final boolean visible;
    public final String icon; // Nullable

    public final String title;
    public final String subtitle; // Nullable

    public final UserMenuItemCallback onClick;

    public UserMenuSectionLinkViewModel(MenuLink menuLink, MenuStyle menuStyle, boolean visible, UserMenuItemCallback onClick) {
        Intrinsics.checkNotNullParameter(menuLink, "menuLink");
        String iconUrl = null;
        this.style = menuStyle;
        this.visible = visible;
        this.onClick = onClick;
        this.title = menuLink.title;
        this.subtitle = menuLink.subtitle;
        String iconLink = menuLink.iconUrl;

        // icon stays null when the link has no icon URL, the parser returns no route, or the route
        // has no URL; the binder then hides the icon view and picks the no-icon text spacing.
        KurogoRoute route = iconLink == null ? null : KurogoRouteParser.parse(iconLink);
        if (route != null) {
            iconUrl = route.getUrl();
        }

        this.icon = iconUrl;

        this.contentDescription = menuLink.iconImageDescription;
    }
}
