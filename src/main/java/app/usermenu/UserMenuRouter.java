package app.usermenu;

import api.sequencer.MenuLink;

import app.collection.IterableUtils;

import app.content.ContentRequest;

import app.page.PageRequest;

import app.route.Route;
import app.route.RouteParser;

import java.util.Set;

import app.di.ContentPresenterShow4;
import app.di.ContentPresenterShow5;
import app.di.ContentPresenterShow6;

import kotlin.jvm.functions.Function1;

public final class UserMenuRouter {

    public final ContentPresenterShow4 siteGroupSource;
    public final ContentPresenterShow5 siteSource;
    public final ContentPresenterShow6 settingsSource;

    public final Set<String> siteGroupSelectors;

    public final Set<String> loginSelectors;

    public UserMenuRouter(
        ContentPresenterShow4 siteGroupSource,
        ContentPresenterShow5 siteSource,
        ContentPresenterShow6 settingsSource) {
        this.siteGroupSource = siteGroupSource;
        this.siteSource = siteSource;
        this.settingsSource = settingsSource;

        // Link selectors set apart from ordinary menu links; each set is fixed when the router is
        // built.
        this.siteGroupSelectors = IterableUtils.toSet(new String[]{"__kurogo_selector_sitegroup", "__kurogo_selector_site", "__kurogo_settings"});
        this.loginSelectors = IterableUtils.toSet(new String[]{"_kurogo_login_login", "_kurogo_login_logout"});
    }

    public static void resolveMenuLink(MenuLink menuLink, Function1 callback) {
        String linkUrl = menuLink.linkUrl;
        ContentRequest request = null;

        // A link with no URL, or one the parser cannot read, gives no route.
        Route route = linkUrl == null ? null : RouteParser.parse(linkUrl);

        if (route != null) {
            String url = route.getUrl();
            if (url != null) {
                // Only a route that yields a URL becomes a request tagged with the menu source.
                PageRequest pageRequest = new PageRequest(url, null, null, 30);
                request = new ContentRequest(route, pageRequest, null, null, ContentRequest.Source.MENU, 92);
            }
        }

        // The callback is never called when no request could be built, so an unusable link is
        // dropped without any signal.
        if (request != null) {
            callback.invoke(request);
        }
    }
}
