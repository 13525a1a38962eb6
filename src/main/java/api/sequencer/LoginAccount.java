package api.sequencer;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Objects;

/**
 * The login form's reply: whether it was a login or a logout, whether the user is now logged in,
 * the page that sent the user to log in, and whether a profile must be completed.
 */
public final class LoginAccount {
    public enum AccountType { LOGIN, LOGOUT }

    public final AccountType accountType;
    public final boolean loggedIn;
    public final String referrer;
    public final boolean requiresProfile;

    /** The reply as the server sent it (set by Parser.parse). */
    public String responseText;

    public LoginAccount(AccountType accountType, boolean loggedIn, String referrer, boolean requiresProfile) {
        this.accountType = accountType;
        this.loggedIn = loggedIn;
        this.referrer = referrer;
        this.requiresProfile = requiresProfile;
    }

    public static final class Parser {
        /**
         * Reads {"command":"login","response":{"type":"login"|"logout","loggedIn":bool,
         * "referrer":..,"requiresProfile":bool}}; a missing type counts as a login.
         */
        public static LoginAccount parse(String json) {
            try {
                JsonNode root = new ObjectMapper().readTree(json);
                JsonNode response = root.has("response") ? root.get("response") : root;
                String type = response.path("type").asText("login");
                JsonNode referrer = response.get("referrer");
                LoginAccount account = new LoginAccount(
                        "logout".equalsIgnoreCase(type) ? AccountType.LOGOUT : AccountType.LOGIN,
                        response.path("loggedIn").asBoolean(false),
                        referrer == null || referrer.isNull() ? null : referrer.asText(),
                        response.path("requiresProfile").asBoolean(false));
                account.responseText = json;
                return account;
            } catch (Exception e) {
                throw new IllegalArgumentException("Unreadable login reply", e);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LoginAccount)) return false;
        LoginAccount other = (LoginAccount) obj;
        return accountType == other.accountType && loggedIn == other.loggedIn && Objects.equals(referrer, other.referrer)
                && requiresProfile == other.requiresProfile;
    }

    @Override
    public int hashCode() {
        return Objects.hash(accountType, loggedIn, referrer, requiresProfile);
    }

    @Override
    public String toString() {
        return "LoginAccount(accountType=" + accountType + ", loggedIn=" + loggedIn + ", referrer=" + referrer
                + ", requiresProfile=" + requiresProfile + ")";
    }
}
