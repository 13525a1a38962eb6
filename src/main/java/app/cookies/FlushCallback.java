package app.cookies;

import kotlin.Unit;
import kotlin.coroutines.SafeContinuation;

import android.webkit.ValueCallback;

/**
 * Callback for removing session cookies: flushes the WebView cookies and
 * resumes the continuation.
 */
public final class FlushCallback<T> implements ValueCallback {
    public final SafeContinuation continuation;

    public FlushCallback(final SafeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onReceiveValue(final Object value) {
        CookieStoreImpl cookieStore = CookieStoreImpl.INSTANCE;
        // Only the WebView store is flushed; stored cookie items are kept.
        CookieStoreImpl.webkitCookieManager().flush();
        continuation.resumeWith(Unit.INSTANCE);
    }
}
