/*
 * Posted to a looper by clearAllCookiesSuspend. Invoking it starts removal of every WebView
 * cookie, and ClearAllCallback later flushes, empties the repository and resumes the continuation.
 */
package app.cookies;

import kotlin.Unit;
import kotlin.coroutines.SafeContinuation;

import kotlin.jvm.functions.Function0;

public final class ClearAllCookiesAction implements Function0 {
    public final SafeContinuation continuation;

    public ClearAllCookiesAction(final SafeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke() {
        CookieStoreImpl cookieStore = CookieStoreImpl.INSTANCE;
        CookieStoreImpl.webkitCookieManager().removeAllCookies(new ClearAllCallback<>(continuation));
        return Unit.INSTANCE;
    }
}
