package login;

import android.content.Context;

import core.Lazy;
import core.UnitValue;

import coroutines.CoroutineScope;
import coroutines.LazyFactory;

import app.function.RowMapper;

import intrinsics.Checks;

import ui.HostActivity;

// State of a login flow started from one activity.
public final class LoginSession {

    public final HostActivity activity;
    public final CoroutineScope scope;
    public final String url;
    public final RowMapper<String, UnitValue> doLoginRequest;
    public final RowMapper<String, UnitValue> onError;
    public final Context appContext;
    /**
     * The biometric challenger is built lazily from this session's app context and scope.
     */
    public final Lazy lazyHandler;
    /**
     * Replaced by the biometric result handler, which locks on this session while dismissing the
     * old dialog.
     */
    public androidx.appcompat.app.d_2 loginDialog;

    public LoginSession(final HostActivity activity, final CoroutineScope coroutineScope, final String url,
                        final RowMapper<? super String, UnitValue> doLoginRequest,
                        final RowMapper<? super String, UnitValue> onError) {
        Checks.checkNotNullParameter(activity, "activity");
        Checks.checkNotNullParameter(coroutineScope, "coroutineScope");
        Checks.checkNotNullParameter(url, "url");
        Checks.checkNotNullParameter(doLoginRequest, "doLoginRequest");
        this.activity = activity;
        this.scope = coroutineScope;
        this.url = url;
        this.doLoginRequest = (RowMapper<String, UnitValue>) doLoginRequest;
        this.onError = (RowMapper<String, UnitValue>) onError;
        // The application context is kept instead of the activity.
        final Context applicationContext = activity.getApplicationContext();
        Checks.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.appContext = applicationContext;
        // DeferredAction kind 0 builds the BiometricChallengerImpl on first use.
        this.lazyHandler = LazyFactory.lazyOf(new DeferredAction(this, 0));
    }
}
