/*
 * Clears the cookies of the configured base URL from a coroutine. It reduces the URL to scheme and
 * host, launches RunActionJob on GlobalScope with a RemoveUrlCookiesAction, and suspends until
 * that action's ResumeAction resumes the continuation.
 */
package app.cookies;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import app.auth.Preferences;
import okhttp3.HttpUrl;

public final class CookieUrlClearerKt {

    /**
     * Clears the cookies of the URL from Preferences, reduced to its scheme and host.
     */
    public static final Object clearBaseUrlCookies(final Continuation continuation) {
        HttpUrl url = null;
        // An URL that can't be read or parsed leaves nothing to clear
        try {
            final String baseUrl = Preferences.getBaseUrl();
            Intrinsics.checkNotNull(baseUrl);
            // baseUrl must be an absolute URL.
            final HttpUrl parsed = HttpUrl.get(baseUrl);
            final String scheme = parsed.scheme();
            final String host = parsed.host();
            final HttpUrl.Builder builder = new HttpUrl.Builder();
            builder.scheme(scheme);
            builder.host(host);
            url = builder.build();
        } catch (Throwable ignored) {
        }
        // A null base URL fails checkNotNull inside the try, so it ends here too, returning Unit
        // without suspending.
        if (url != null) {
            final SafeContinuation safeContinuation = new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));
            final CookieStoreImpl cookieStore = CookieStoreImpl.INSTANCE;
            final RemoveUrlCookiesAction action = new RemoveUrlCookiesAction(url, safeContinuation);
            synchronized (cookieStore) {
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RunActionJob(action, null));
            }
            // Returns COROUTINE_SUSPENDED when the launched job has not resumed the continuation
            // yet, which makes the caller wait.
            final Object result = safeContinuation.getOrThrow();
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
