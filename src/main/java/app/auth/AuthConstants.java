/*
 * Holds the login link prefix under three names: each constant is assigned from the one before it,
 * so all three hold the same string, and changing the marker changes them all.
 */
package app.auth;

/** Constants of the login flow. */
public final class AuthConstants {
    /** The start of a link that opens the login. */
    public static final String LOGIN_URL_MARKER = "kgo://login";

    /**
     * Where a login page shown inside the app returns to: a login link the app takes itself (the
     * first commit names the constant only).
     */
    public static final String nativeReturnUrl = LOGIN_URL_MARKER;

    /**
     * The start of the app-scheme login link a login page returns to (nativeReturnUrl with the
     * login's parameters), which AppSchemeLoginContentRequestHandler takes.
     */
    public static final String PLAIN_URL_NO_TABS = nativeReturnUrl;

    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private AuthConstants() {
    }
}
