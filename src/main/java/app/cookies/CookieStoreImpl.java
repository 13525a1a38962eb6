/*
 * Bridges OkHttp's cookie jar to the WebView cookie manager, which is the store read on every
 * request, while a CookieItemRepository keeps each cookie's full Set-Cookie header. Responses go
 * through storeCookies into both stores and are flushed to disk. cookiesByUrl rebuilds cookies for
 * a set of URLs from the repository headers, and notifyCookies hands those to a background job.
 * The two suspend functions post WebView removals to a looper and suspend until a callback resumes
 * them. Loading the class also replaces the JVM-wide CookieHandler, so java.net connections read
 * the same WebView cookies.
 */
package app.cookies;

import app.auth.Preferences;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

import java.net.CookieHandler;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A singleton implementation of the CookieJar interface for managing cookies.
 * This class handles the storage, retrieval, and clearing of cookies, keeping
 * the cookies in the WebView's cookie manager and in a persistent repository.
 */
public final class CookieStoreImpl implements CookieJar {
    public static final CookieStoreImpl INSTANCE = new CookieStoreImpl();

    /**
     * Assigned in the static block, after INSTANCE is built.
     */
    public static final CookieItemRepository repository;

    /**
     * Retrieves cookies associated with the given request URL.
     *
     * @param url The URL for which cookies are requested.
     * @return A list of cookies matching the request.
     */
    @Override
    public synchronized List<Cookie> loadForRequest(final HttpUrl url) {
        // getCookie returns only name=value pairs joined by semicolons, or null when the URL has
        // none. For example "a=1; b=2" splits into two parts, each parsed against the URL, and
        // parts that fail to parse are skipped.
        final String cookieHeader = webkitCookieManager().getCookie(url.toString());
        if (cookieHeader == null) {
            return CollectionsKt.emptyList();
        }
        final List<Cookie> cookies = new ArrayList<>();
        for (String part : (Iterable<String>) StringsKt.split(cookieHeader, new String[]{";"}, false, 0)) {
            final Cookie cookie = Cookie.parse(url, part);
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    /**
     * Saves the cookies received in the response for the given URL into the cookie store.
     *
     * @param url The URL from which the response with cookies was received.
     * @param cookies The list of cookies received in the response.
     */
    @Override
    public synchronized void saveFromResponse(final HttpUrl url, final List<Cookie> cookies) {
        storeCookies(url, cookies);
        // Flushes so cookies just set reach persistent storage instead of staying only in memory.
        webkitCookieManager().flush();
    }

    /**
     * Snapshots the cookies for each URL into url-to-list pairs under this lock, then launches
     * CookieRemovalJob on GlobalScope with those pairs and the action. It returns without waiting
     * for the job.
     */
    public synchronized void notifyCookies(HashSet<HttpUrl> urls, ResumeAction action) {
        final LinkedHashMap<HttpUrl, List<Cookie>> cookiesMap = cookiesByUrl(urls);
        final List<Pair> bulkMap = new ArrayList<>(cookiesMap.size());
        for (Map.Entry<HttpUrl, List<Cookie>> entry : cookiesMap.entrySet()) {
            HttpUrl url = entry.getKey();
            List<Cookie> cookies = entry.getValue();
            List<Cookie> bulkCookies = new ArrayList<>(cookies);
            bulkMap.add(new Pair(url, bulkCookies));
        }
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new CookieRemovalJob(bulkMap, action, null));
    }

    public synchronized void storeCookies(final HttpUrl url, final List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            final String cookieString = cookie.toString();
            webkitCookieManager().setCookie(url.toString(), cookieString);
            // The repository key is domain followed by path, so domain example.com and path / give
            // example.com/. The stored header is the cookie's full Set-Cookie form, including
            // attributes that getCookie drops.
            final String cookieId = cookie.domain() + cookie.path();
            repository.add(new CookieItem(cookieId, cookie.name(), cookieString));
        }
    }

    public static Object clearAllCookiesSuspend(final Continuation continuation) {
        // SafeContinuation lets the callback resume either before or after getOrThrow. If it is
        // resumed first, getOrThrow returns the value and the function finishes without
        // suspending. Otherwise getOrThrow returns COROUTINE_SUSPENDED, which tells the caller to
        // wait.
        final SafeContinuation safeContinuation = new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));
        final ClearAllCookiesAction action = new ClearAllCookiesAction(safeContinuation);

        // Post on this thread's looper, or on the main looper if the thread has none
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        final Handler handler = new Handler(looper);
        handler.post(action::invoke);

        final Object result = safeContinuation.getOrThrow();
        // Any completed result is reported as Unit.
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
    }

    /**
     * Posts the session-cookie removal like clearAllCookiesSuspend and suspends until FlushCallback
     * resumes the continuation.
     */
    public static Object clearSessionCookiesSuspend(final Continuation continuation) {
        final SafeContinuation safeContinuation = new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));
        final RemoveSessionCookiesAction action = new RemoveSessionCookiesAction(safeContinuation);
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        new Handler(looper).post(action::invoke);
        final Object result = safeContinuation.getOrThrow();
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
    }

    public static LinkedHashMap<HttpUrl, List<Cookie>> cookiesByUrl(final HashSet<HttpUrl> urls) {
        final int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(urls, 10));
        // Capacity is mapCapacity of the URL count, raised to at least 16.
        final LinkedHashMap<HttpUrl, List<Cookie>> resultMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (HttpUrl url : urls) {
            final List<Cookie> cookies = INSTANCE.loadForRequest(url);
            resultMap.put(url, cookies);
        }

        final LinkedHashMap<HttpUrl, List<Cookie>> filteredMap = new LinkedHashMap<>(MapsKt.mapCapacity(resultMap.size()));
        for (Map.Entry<HttpUrl, List<Cookie>> entry : resultMap.entrySet()) {
            final HttpUrl url = entry.getKey();
            final Iterable<Cookie> list = entry.getValue();
            final Collection<Cookie> dst = new ArrayList<>();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                final Cookie inputCookie = (Cookie) it.next();
                final CookieItem item;
                final CookieItemRepository repo = repository;
                // Locks the repository and then its list, the order add uses.
                synchronized (repo) {
                    final CookieItemData data = repo.itemData;
                    synchronized (data.items) {
                        item = CookieItemData.find(data.items, url, inputCookie.name());
                    }
                }
                // Only cookies that the repository holds under this URL and name survive, rebuilt
                // from the stored header so they carry the attributes loadForRequest could not
                // see. The rest are dropped, and a URL whose cookies all drop maps to an empty
                // list.
                final Cookie cookieFromRepo = (item != null) ? Cookie.parse(url, item.setCookieHeader) : null;
                if (cookieFromRepo != null) {
                    dst.add(cookieFromRepo);
                }
            }
            filteredMap.put(url, (List<Cookie>) dst);
        }
        return filteredMap;
    }

    /**
     * Returns the WebView's cookie manager.
     *
     * @return A CookieManager instance.
     */
    public static CookieManager webkitCookieManager() {
        final CookieManager instance = CookieManager.getInstance();
        return instance;
    }

    static {
        // Runs once when the class loads. After this, java.net code using the default
        // CookieHandler asks WebCookieManager for cookies.
        repository = new CookieItemRepository(Preferences::getGlobalPreferences);
        CookieHandler.setDefault(new WebCookieManager(webkitCookieManager()));
    }
}
