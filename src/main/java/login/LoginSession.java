/*
 * Holds what one login attempt needs: the activity, a coroutine scope, the url to log in to and
 * callbacks for the request and for a logout url. login runs a biometric challenge first; the
 * BiometricResultHandler it passes calls back into this session for the request, the retry dialog
 * and the logout action.
 */
package login;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.function.RowMapper;

import app.biometric.BiometricChallenger;
import app.biometric.BiometricChallengerImpl;
import app.biometric.BiometricRequest;

import settings.BiometricSettings;

// State of a login flow started from one activity.
public final class LoginSession {

    public final AppCompatActivity activity;
    public final CoroutineScope scope;
    public final String url;
    public final Function1<String, Unit> doLoginRequest;
    /**
     * May be null, unlike doLoginRequest; LogoutAction kind 0 then falls back to a LogoutTask.
     */
    public final Function1<String, Unit> onError;
    /**
     * The application context, not the activity, is given to the challenger, so the challenger is
     * not tied to this activity's lifetime.
     */
    public final Context appContext;
    public final Lazy lazyHandler;
    /**
     * Replaced by BiometricResultHandler when a challenge is declined; the dismiss-and-clear there
     * runs under a lock on this session.
     */
    public AlertDialog loginDialog;

    public LoginSession(final AppCompatActivity activity, final CoroutineScope coroutineScope, final String url,
                        final Function1<? super String, Unit> doLoginRequest,
                        final Function1<? super String, Unit> onError) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(doLoginRequest, "doLoginRequest");
        this.activity = activity;
        this.scope = coroutineScope;
        this.url = url;
        this.doLoginRequest = (Function1<String, Unit>) doLoginRequest;
        this.onError = (Function1<String, Unit>) onError;
        final Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.appContext = applicationContext;
        // The challenger is built on first use, through DeferredAction kind 0.
        this.lazyHandler = LazyKt.lazy(new DeferredAction(this, 0));
    }

    /**
     * Challenges the user before the cached-token login goes on; on success the login request for
     * this session's url is made, and returnUrl is what the retry and logout actions use.
     */
    public final void login(final String returnUrl) {
        // Settings are read again on every call, so a change applies to the next login.
        BiometricRequest biometricRequest = BiometricSettings.read(appContext);
        BiometricChallenger challenger = (BiometricChallenger) lazyHandler.getValue();
        // When no challenge can be issued, the method returns with no request, no dialog and no
        // callback.
        if (challenger.canIssueChallenge(biometricRequest)) {
            challenger.issueChallenge(biometricRequest, activity, new BiometricResultHandler(this, activity, returnUrl));
        }
    }
}
