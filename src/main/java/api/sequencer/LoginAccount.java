/*
 * Holds the login form's reply and turns its JSON into that object. Parser.parse reads either the
 * enveloped reply or a bare response object and fills the six constructor values. It then sets the
 * mutable extras: the raw text, the app-lock settings and the two token links. Equality, hashing
 * and toString use only the six final fields, so two replies that differ only in their tokens,
 * lock settings or raw text compare equal.
 */
package api.sequencer;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Objects;

/**
 * The login form's reply: whether it was a login or a logout, whether the user is now logged in,
 * the page that sent the user to log in, whether a profile must be completed, the site authority
 * the login is for and the page to go to next (after a login, the page to return to; otherwise
 * the login page).
 */
public final class LoginAccount {
    /**
     * The reply's type: a login or a logout. StandardAccount and FastPass are the account kinds
     * whose logins LoginResponseLoader logs; the parser reads no reply field for them.
     */
    public enum AccountType { LOGIN, LOGOUT, StandardAccount, FastPass }

    public final AccountType accountType;
    public final boolean loggedIn;
    public final String referrer;
    public final boolean requiresProfile;
    public final String url;
    public final String authority;

    /** The reply as the server sent it (set by Parser.parse). */
    public String responseText;

    /**
     * The authority's app-lock settings, from the reply's "appLock" {"timeout" (seconds),
     * "biometricRequired", "invalidateOnBiometricChange"}; null when the reply has none.
     */
    public app.lock.LockStore.AppLockAuthorityConfig appLock;

    /** The link that signs this account in with its login token ("loginTokenAPI"), kept on the biometric opt-in. */
    public String loginTokenAPI;

    /** The link that ends the authority's session ("logoutToken"), kept for a declined biometric login's Sign out. */
    public String logoutToken;

    /**
     * Takes only the six values that equality covers; responseText, appLock and the token links
     * are assigned afterwards, by Parser.parse or a caller.
     */
    public LoginAccount(AccountType accountType, boolean loggedIn, String referrer, boolean requiresProfile, String url, String authority) {
        this.accountType = accountType;
        this.loggedIn = loggedIn;
        this.referrer = referrer;
        this.requiresProfile = requiresProfile;
        this.url = url;
        this.authority = authority;
    }

    public static final class Parser {
        /**
         * Reads {"command":"login","response":{"type":"login"|"logout","loggedIn":bool,
         * "referrer":..,"requiresProfile":bool,"url":..,"authority":..,"appLock":{..},"loginTokenAPI":..,
         * "logoutToken":..}}; a missing type counts as a login.
         */
        public static LoginAccount parse(String json) {
            try {
                // A new ObjectMapper is made for each call, so the parser keeps no state between
                // replies.
                JsonNode root = new ObjectMapper().readTree(json);
                // With no "response" key the root itself is read, so a bare {"type":"logout"}
                // parses the same as the enveloped form.
                JsonNode response = root.has("response") ? root.get("response") : root;
                // path() gives a missing node for an absent key, and asText then falls back to
                // "login". Any type other than "logout" (compared ignoring case) becomes LOGIN:
                // "Logout" is LOGOUT, and "register" is LOGIN.
                String type = response.path("type").asText("login");
                // The referrer is checked for JSON null by hand because asText on a null node
                // gives the string "null"; this way an explicit null stays a Java null.
                JsonNode referrer = response.get("referrer");
                LoginAccount account = new LoginAccount(
                        "logout".equalsIgnoreCase(type) ? AccountType.LOGOUT : AccountType.LOGIN,
                        response.path("loggedIn").asBoolean(false),
                        referrer == null || referrer.isNull() ? null : referrer.asText(),
                        response.path("requiresProfile").asBoolean(false),
                        text(response, "url"),
                        text(response, "authority"));
                // Set after construction and left out of equals, so the same login parsed from
                // differently formatted text still compares equal.
                account.responseText = json;
                JsonNode lock = response.get("appLock");
                // The lock settings are keyed by authority, so an appLock that has no authority,
                // or that isn't an object, is dropped and appLock stays null.
                if (lock != null && lock.isObject() && account.authority != null) {
                    // Missing lock fields default to a timeout of 0 and both flags false;
                    // {"timeout":300} gives 300 with biometrics neither required nor tied to
                    // changes.
                    account.appLock = new app.lock.LockStore.AppLockAuthorityConfig(account.authority, lock.path("timeout").asLong(0),
                            lock.path("biometricRequired").asBoolean(false), lock.path("invalidateOnBiometricChange").asBoolean(false));
                }
                account.loginTokenAPI = text(response, "loginTokenAPI");
                account.logoutToken = text(response, "logoutToken");
                return account;
            } catch (Exception e) {
                // Any failure while reading is rethrown as IllegalArgumentException with the cause
                // attached, so callers handle a single exception type.
                throw new IllegalArgumentException("Unreadable login reply", e);
            }
        }

        /**
         * Returns null for an absent key or a JSON null; any other value comes back as its text,
         * so 42 becomes "42".
         */
        private static String text(JsonNode node, String name) {
            JsonNode value = node.get(name);
            return value == null || value.isNull() ? null : value.asText();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LoginAccount)) return false;
        LoginAccount other = (LoginAccount) obj;
        // Compares only the six final fields; appLock, responseText and the token links take no
        // part.
        return accountType == other.accountType && loggedIn == other.loggedIn && Objects.equals(referrer, other.referrer)
                && requiresProfile == other.requiresProfile && Objects.equals(url, other.url) && Objects.equals(authority, other.authority);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accountType, loggedIn, referrer, requiresProfile, url, authority);
    }

    @Override
    public String toString() {
        // Leaves out responseText, appLock and both token links.
        return "LoginAccount(accountType=" + accountType + ", loggedIn=" + loggedIn + ", referrer=" + referrer
                + ", requiresProfile=" + requiresProfile + ", url=" + url + ", authority=" + authority + ")";
    }
}
