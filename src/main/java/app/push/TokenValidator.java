package app.push;

import android.text.TextUtils;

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

    public final i2.a_2 clock;

    public TokenValidator(i2.a_2 clock) {
        this.clock = clock;
    }

    /**
     * @param currentToken the stored entry
     * @return true if the entry has no token, or if its token expires within the expiry window.
     */
    public final boolean needsRefresh(v3.a_2 currentToken) {
        // Refresh the token if it's empty or within an hour of expiry
        if (!TextUtils.isEmpty(currentToken.d)) {
            // The sum is treated as seconds, so both fields must be in seconds for the comparison
            // below to hold.
            long expiresAt = currentToken.f + currentToken.g;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            clock.getClass();
            // Compares in seconds: the entry's time plus lifetime must reach past now plus one
            // hour, e.g. 1000 + 3600 against now 900 plus 3600 gives 4600 < 4500, which is false,
            // so no refresh.
            return expiresAt < unit.toSeconds(System.currentTimeMillis()) + EXPIRY_WINDOW_SECONDS;
        }

        // An empty or null token always needs refresh, whatever its times.
        return true;
    }
}
