package app.cookies;

import core.Unit;
import coroutine.context.SafeContinuation;

import app.function.Supplier;

/**
 * Starts removing session cookies from WebView; FlushCallback resumes the continuation.
 */
public final class RemoveSessionCookiesAction implements Supplier {
    public final SafeContinuation continuation;

    public RemoveSessionCookiesAction(final SafeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object supply() {
        CookieStoreImpl cookieStore = CookieStoreImpl.INSTANCE;
        CookieStoreImpl.webkitCookieManager().removeSessionCookies(new FlushCallback<>(continuation));
        return Unit.INSTANCE;
    }
}
