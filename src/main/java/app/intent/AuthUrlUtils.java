/*
 * Builds the return address for a login flow from a route's parameters and shared preferences.
 * decodeUrl and isNativeBrowserContext serve prepareAuthReturn. prepareAuthReturn stores the
 * originating page and the page to come back to in preferences, fills in missing referer and
 * native-return parameters on the passed route, and serializes that route with toUrl. The RenviTro
 * overload forwards to the same logic. Parameters are set on the route the caller hands in, before
 * it is serialized.
 */
package app.intent;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.auth.AuthConstants;
import app.auth.Preferences;

import renvitro.KurogoRoute;
import renvitro.RenviTro;
import renvitro.KurogoRouteParser;

import navigation.NavigationState;
import logging.Logger;

public final class AuthUrlUtils {
    /**
     * Percent-decodes the URL as UTF-8 with URLDecoder, so "a%2Fb+c" becomes "a/b c". If decoding
     * throws, it logs and returns null rather than the input.
     */
    public static String decodeUrl(String url) {
        String result = url;
        try {
            result = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = null;
            String message = "error decoding " + url;
            Object[] args = new Object[0];
            Logger.instance.error(message, args);
        }
        return result;
    }

    /**
     * True only when the route is non-null and its _kgologin_native_browser_context parameter
     * equals "internal" in any letter case, such as "Internal". Any other value, or a missing
     * parameter, gives false.
     */
    public static boolean isNativeBrowserContext(RenviTro context) {
        if (context != null) {
            if (context.hasParameter("_kgologin_native_browser_context")) {
                String nativeBrowserContext = context.getParameter("_kgologin_native_browser_context");
                if (nativeBrowserContext.equalsIgnoreCase("internal")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A non-null refererUrl argument is used as given. Only a null one makes the method derive a
     * referer from the route's navigation parent. It returns the route's URL after its parameters
     * are filled.
     */
    public static String prepareAuthReturn(KurogoRoute context, String refererUrl) {
        SharedPreferences.Editor editor = Preferences.getPreferences().edit();

        // The from URL is mirrored into preferences on every call. A missing or empty parameter
        // removes the stored value, so nothing from an earlier call survives.
        String fromUrl = context.getParameter("_kgologin_from_url");
        SharedPreferences.Editor fromUrlEditor = Preferences.getPreferences().edit();
        if (TextUtils.isEmpty(fromUrl)) {
            fromUrlEditor.remove("_kgologin_from_url").apply();
        } else {
            fromUrlEditor.putString("_kgologin_from_url", fromUrl).apply();
        }

        if (refererUrl == null) {
            String refer = "";
            SharedPreferences.Editor refererEditor = Preferences.getPreferences().edit();

            if (context.hasParameter("_renvitro_navigationparent")) {
                KurogoRoute navParent;
                // An empty navigation parent falls back to the route's own _kgologin_referer_url
                // parameter, decoded first. Without that parameter there is no parent.
                if (TextUtils.isEmpty(context.getNavigationParent())) {
                    if (context.hasParameter("_kgologin_referer_url")) {
                        String refURL = (context.hasParameter("_kgologin_referer_url")) ? AuthUrlUtils.decodeUrl(context.getParameter("_kgologin_referer_url")) : null;
                        navParent = KurogoRouteParser.parse(refURL);
                    } else {
                        navParent = null;
                    }
                } else {
                    // The keywords current, none and module give no parent. The keyword site
                    // resolves to NavigationState.siteUrl. Any other value is decoded as a
                    // percent-encoded URL and parsed.
                    if (!"current".equals(context.getNavigationParent()) && !"none".equals(context.getNavigationParent()) && !"module".equals(context.getNavigationParent())) {
                        try {
                            if ("site".equals(context.getNavigationParent())) {
                                String navUrl = NavigationState.siteUrl;
                                navParent = KurogoRouteParser.parse(navUrl);
                            } else {
                                String decodedRefUrl = URLDecoder.decode(context.getNavigationParent(), "utf-8");
                                navParent = KurogoRouteParser.parse(decodedRefUrl);
                            }
                        } catch (UnsupportedEncodingException ex) {
                            ex.printStackTrace();
                            String message = "error with Nav parent decoding for Auth API " + ex.getMessage();
                            Object[] args = new Object[0];
                            Logger.instance.error(message, args);
                            navParent = null;
                        }
                    } else {
                        navParent = null;
                    }
                }
                // refer stays the empty string unless a parent route was obtained; for example, a
                // parent of "current" leaves it empty.
                if (navParent != null) {
                    refer = navParent.toUrl();
                }
            }

            // Only a non-empty referer is written. An empty one leaves any earlier stored referer
            // untouched at this point.
            if (!TextUtils.isEmpty(refer)) {
                refererEditor.putString("_kgologin_referer_url", refer).apply();
            }

            String message = "refer is: " + refer;
            Object[] args = new Object[0];
            Logger.instance.debug(message, args);

            // From here on, refererUrl is non-null on this path, though it may be empty.
            refererUrl = refer;
        }

        // A referer already on the route is kept. The computed or passed one is set only when the
        // parameter is missing, even if that value is empty. When the route has its own referer
        // and the value here is empty, the stored preference is removed instead.
        if (!context.hasParameter("_kgologin_referer_url")) {
            context.setParameter("_kgologin_referer_url", refererUrl);
            String message = "refer url " + refererUrl;
            Object[] args = new Object[0];
            Logger.instance.debug(message, args);
        } else if (refererUrl == null || refererUrl.isEmpty()) {
            editor.remove("_kgologin_referer_url").apply();
            Object[] args = new Object[0];
            Logger.instance.info("refer url empty", args);
        }

        // A route marked as an internal native browser context gets AuthConstants.nativeReturnUrl.
        // Any other route gets an intent: URI naming this app's package. An existing
        // _kgologin_native_return_url is never replaced.
        if (!context.hasParameter("_kgologin_native_return_url")) {
            if (isNativeBrowserContext(context)) {
                context.setParameter("_kgologin_native_return_url", AuthConstants.nativeReturnUrl);
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("intent://auth/#Intent;scheme=kurogo;package=");
                String appId = Preferences.getAppId();
                String stripped = appId != null ? appId.replace("_", "") : null;
                builder.append(stripped);
                builder.append(";");
                String intentUrl = builder.toString();
                context.setParameter("_kgologin_native_return_url", intentUrl);
            }
        }

        return context.toUrl();
    }

    /** {@link #prepareAuthReturn(KurogoRoute, String)} for a RenviTro read as its route. */
    public static String prepareAuthReturn(RenviTro context, String refererUrl) {
        // The cast requires the RenviTro to also be a KurogoRoute; otherwise it throws
        // ClassCastException.
        return prepareAuthReturn((KurogoRoute) context, refererUrl);
    }
}
