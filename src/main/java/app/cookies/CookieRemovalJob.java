/*
 * A SuspendLambda of arity 2 started with a CoroutineScope; its body has no suspension points, so
 * invoke runs it through to the action in one call. For each (HttpUrl, List<Cookie>) pair it
 * writes an expired copy of each cookie into the WebView store. It then drops the matching items
 * from CookieStoreImpl.repository and saves. After every pair is done it flushes the store once.
 */
package app.cookies;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Expires every listed cookie of each URL in the WebView store and drops its stored item, then
 * runs the action.
 */
public final class CookieRemovalJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<Pair> cookiesByUrl;
    public final ResumeAction action;

    public CookieRemovalJob(List<Pair> cookiesByUrl, ResumeAction action, Continuation<? super CookieRemovalJob> completion) {
        // Arity 2 matches Function2: the receiver scope and the continuation.
        super(2, (Continuation) completion);
        this.cookiesByUrl = cookiesByUrl;
        this.action = action;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each start gets a fresh instance with the same URLs and action but its own completion.
        return (Continuation<Unit>) (Continuation) new CookieRemovalJob(cookiesByUrl, action, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CookieRemovalJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        CookieItemRepository repo = CookieStoreImpl.repository;
        for (Pair pair : cookiesByUrl) {
            HttpUrl url = (HttpUrl) pair.getFirst();
            for (Cookie cookie : (List<Cookie>) pair.getSecond()) {
                // An already expired copy of the cookie makes the WebView drop it.
                Cookie.Builder builder = new Cookie.Builder().name(cookie.name()).value("").expiresAt(0L).path(cookie.path());
                // Mirrors the original's host-only flag so the expired copy targets the same
                // cookie.
                if (cookie.hostOnly()) {
                    builder.hostOnlyDomain(cookie.domain());
                } else {
                    builder.domain(cookie.domain());
                }
                CookieStoreImpl.webkitCookieManager().setCookie(url.toString(), builder.build().toString());
                // Forms the stored item id to match CookieItem.domainAndPath; for example, domain
                // "example.com" and path "/" give "example.com/".
                String cookieId = cookie.domain() + cookie.path();
                // Locks the repository and then its list, as CookieItemData requires while items
                // change.
                synchronized (repo) {
                    synchronized (repo.itemData.items) {
                        Iterator<CookieItem> it = repo.itemData.items.iterator();
                        while (it.hasNext()) {
                            CookieItem item = it.next();
                            if (item.domainAndPath.equals(cookieId) && item.name.equals(cookie.name())) {
                                it.remove();
                            }
                        }
                    }
                    // Saves once per cookie, still under the repository lock.
                    repo.save();
                }
            }
        }
        CookieStoreImpl.webkitCookieManager().flush();
        action.invoke();
        return Unit.INSTANCE;
    }
}
