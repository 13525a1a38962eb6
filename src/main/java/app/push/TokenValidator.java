package app.push;

import android.text.TextUtils;

import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.google.firebase.installations.time.Clock;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Determines if a token needs refresh; whether we're getting close to our expiry window.
 */
public final class TokenValidator {

    /**
     * One hour, in seconds, to match the seconds used in needsRefresh.
     */
    public static final long EXPIRY_WINDOW_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static TokenValidator instance;

    public final Clock clock;

    public TokenValidator(Clock clock) {
        this.clock = clock;
    }

    /**
     * @param currentToken the stored entry
     * @return true if the entry has no token, or if its token expires within the expiry window.
     */
    public final boolean needsRefresh(PersistedInstallationEntry currentToken) {
        // Refresh the token if it's empty or within an hour of expiry
        if (!TextUtils.isEmpty(currentToken.getAuthToken())) {
            // The sum is treated as seconds, so both fields must be in seconds for the comparison
            // below to hold.
            long expiresAt = currentToken.getTokenCreationEpochInSecs() + currentToken.getExpiresInSecs();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // Compares in seconds: the entry's time plus lifetime must reach past now plus one
            // hour, e.g. 1000 + 3600 against now 900 plus 3600 gives 4600 < 4500, which is false,
            // so no refresh.
            return expiresAt < unit.toSeconds(clock.currentTimeMillis()) + EXPIRY_WINDOW_SECONDS;
        }

        // An empty or null token always needs refresh, whatever its times.
        return true;
    }
}
