package app.auth;

/** Constants of the login flow. */
public final class AuthConstants {
    /** The start of a link that opens the login. */
    public static final String LOGIN_URL_MARKER = "kgo://login";

    private AuthConstants() {
    }
}
