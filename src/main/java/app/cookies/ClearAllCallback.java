package app.cookies;

import kotlin.Unit;
import kotlin.coroutines.SafeContinuation;

import android.webkit.ValueCallback;

/**
 * Callback for removing all cookies: flushes the WebView cookies, clears the
 * stored cookie items and resumes the continuation.
 */
public final class ClearAllCallback<T> implements ValueCallback {
    public final SafeContinuation continuation;

    public ClearAllCallback(final SafeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onReceiveValue(final Object value) {
        // The WebView store is flushed before the local items are cleared, and the continuation
        // resumes only after both.
        CookieStoreImpl cookieStore = CookieStoreImpl.INSTANCE;
        CookieStoreImpl.webkitCookieManager().flush();
        final CookieItemRepository repo = CookieStoreImpl.repository;
        // Holding the repository lock keeps add from interleaving between the clear and the save.
        synchronized (repo) {
            repo.itemData.items.clear();
            repo.save();
        }
        continuation.resumeWith(Unit.INSTANCE);
    }
}
