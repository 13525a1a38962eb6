/*
 * Posted to a looper by clearSessionCookiesSuspend. Invoking it starts removal of WebView session
 * cookies, and FlushCallback later flushes and resumes the continuation.
 */
package app.cookies;

import kotlin.Unit;
import kotlin.coroutines.SafeContinuation;

import kotlin.jvm.functions.Function0;

public final class RemoveSessionCookiesAction implements Function0 {
    public final SafeContinuation continuation;

    public RemoveSessionCookiesAction(final SafeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke() {
        CookieStoreImpl cookieStore = CookieStoreImpl.INSTANCE;
        CookieStoreImpl.webkitCookieManager().removeSessionCookies(new FlushCallback<>(continuation));
        return Unit.INSTANCE;
    }
}
