/*
 * Stands in as a java.net CookieManager backed by the WebView cookie manager. Reads send the
 * WebView cookie string as one Cookie header. Writes from responses are ignored, and asking for
 * the CookieStore throws UnsupportedOperationException.
 */
package app.cookies;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WebCookieManager extends CookieManager {

    public final android.webkit.CookieManager webkitManager;

    public WebCookieManager(android.webkit.CookieManager webkitManager) {
        this.webkitManager = webkitManager;
    }

    @Override
    public final Map<String, List<String>> get(final URI uri, final Map<String, List<String>> headers) {
        if (uri == null) {
            return MapsKt.emptyMap();
        }
        final String url = uri.toString();
        if (url == null) {
            return MapsKt.emptyMap();
        }

        final Map<String, List<String>> cookies = new LinkedHashMap<>();
        // Request headers are ignored, and the result has no entries when the WebView holds no
        // cookie for the URL.
        final String cookie = webkitManager.getCookie(url);
        if (cookie != null) {
            cookies.put("Cookie", CollectionsKt.listOf(cookie));
        }
        return cookies;
    }

    @Override
    public final void put(final URI uri, final Map<String, List<String>> headers) {
    }

    @Override
    public final CookieStore getCookieStore() {
        throw new UnsupportedOperationException();
    }
}
