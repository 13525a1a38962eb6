package app.cookies;

import core.Unit;
import coroutine.context.SafeContinuation;

import app.function.Supplier;

/**
 * Starts removing all WebView cookies; the continuation resumes later from ClearAllCallback.
 */
public final class ClearAllCookiesAction implements Supplier {
    public final SafeContinuation continuation;

    public ClearAllCookiesAction(final SafeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object supply() {
        CookieStoreImpl cookieStore = CookieStoreImpl.INSTANCE;
        CookieStoreImpl.webkitCookieManager().removeAllCookies(new ClearAllCallback<>(continuation));
        // The return value only marks completion of posting; the real result arrives through the
        // callback.
        return Unit.INSTANCE;
    }
}
