/*
 * Turns a menu link's URL into a root-level ContentRequest marked as coming from the menu and
 * passes it to a callback. An instance also keeps suppliers for site group, site and settings
 * content. It also keeps two fixed sets of selector names: one for site-group, site and settings
 * entries, and one for login and logout.
 */
package app.usermenu;

import api.sequencer.MenuLink;

import kotlin.collections.ArraysKt;

import app.content.ContentKind;
import app.content.ContentRequest;

import app.page.PageRequest;

import renvitro.KurogoRoute;
import renvitro.KurogoRouteParser;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import app.di.ContentPresenterShow6;

import kotlin.jvm.functions.Function1;

public final class UserMenuRouter {

    public final Function0 siteGroupSource;
    public final Function0 siteSource;
    public final ContentPresenterShow6 settingsSource;

    public final Set<String> siteGroupSelectors;

    public final Set<String> loginSelectors;

    public UserMenuRouter(
        Function0 siteGroupSource,
        Function0 siteSource,
        ContentPresenterShow6 settingsSource) {
        this.siteGroupSource = siteGroupSource;
        this.siteSource = siteSource;
        this.settingsSource = settingsSource;

        this.siteGroupSelectors = ArraysKt.toSet(new String[]{"__kurogo_selector_sitegroup", "__kurogo_selector_site", "__kurogo_settings"});
        this.loginSelectors = ArraysKt.toSet(new String[]{"_kurogo_login_login", "_kurogo_login_logout"});
    }

    /**
     * Nothing is sent when the link has no URL, the parser returns no route, or the route has no
     * URL; the callback runs at most once per call.
     */
    public static void resolveMenuLink(MenuLink menuLink, Function1 callback) {
        String linkUrl = menuLink.linkUrl;
        ContentRequest request = null;

        // A null URL skips parsing entirely instead of passing null to the parser.
        KurogoRoute route = linkUrl == null ? null : KurogoRouteParser.parse(linkUrl);

        if (route != null) {
            String url = route.getUrl();
            if (url != null) {
                PageRequest pageRequest = new PageRequest(url);
                request = new ContentRequest(route, pageRequest, ContentKind.Root.INSTANCE, null, ContentRequest.Source.MENU);
            }
        }

        if (request != null) {
            callback.invoke(request);
        }
    }
}
