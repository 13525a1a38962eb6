/*
 * Holds the list that CookieItemRepository keeps as itemData, and offers a lookup over it that
 * checks name, domain and path.
 */
package app.cookies;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * The stored cookie items; callers lock on {@link #items} while they read or change it.
 */
public final class CookieItemData {
    public final List<CookieItem> items;

    public CookieItemData() {
        this(new ArrayList<>());
    }

    public CookieItemData(List<CookieItem> items) {
        // The list is kept as given, not copied.
        this.items = items;
    }

    /**
     * The last stored item named {@code name} whose domain and path match {@code url}: the URL's
     * host is the domain or one of its subdomains, and its path starts with the item's path.
     */
    public static CookieItem find(List<CookieItem> items, HttpUrl url, String name) {
        CookieItem found = null;
        for (CookieItem item : items) {
            if (!item.name.equals(name)) {
                continue;
            }
            // With no slash the whole id is the domain and the path is "/".
            int slash = item.domainAndPath.indexOf('/');
            String domain = slash < 0 ? item.domainAndPath : item.domainAndPath.substring(0, slash);
            String path = slash < 0 ? "/" : item.domainAndPath.substring(slash);
            String host = url.host();
            boolean domainMatches = host.equals(domain) || host.endsWith("." + domain);
            if (domainMatches && url.encodedPath().startsWith(path)) {
                // Later matches replace earlier ones.
                found = item;
            }
        }
        return found;
    }
}
