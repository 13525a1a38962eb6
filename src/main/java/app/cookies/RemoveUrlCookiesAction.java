/*
 * Passes one URL to CookieStoreImpl.notifyCookies together with a ResumeAction, so the
 * continuation it carries is resumed through that action rather than here.
 */
package app.cookies;

import kotlin.Unit;
import kotlin.coroutines.SafeContinuation;
import okhttp3.HttpUrl;

import kotlin.jvm.functions.Function0;

import java.util.HashSet;

public final class RemoveUrlCookiesAction implements Function0 {
    public final HttpUrl url;
    public final SafeContinuation continuation;

    public RemoveUrlCookiesAction(final HttpUrl url, final SafeContinuation continuation) {
        this.url = url;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke() {
        final CookieStoreImpl cookieStore = CookieStoreImpl.INSTANCE;
        final HttpUrl url = this.url;
        final ResumeAction action = new ResumeAction(continuation);
        // The store's lock is reentrant, so notifyCookies, which is synchronized on the same
        // object, runs inside it.
        synchronized (cookieStore) {
            final HashSet<HttpUrl> urls = new HashSet<>(1);
            urls.add(url);
            cookieStore.notifyCookies(urls, action);
        }
        return Unit.INSTANCE;
    }
}
