package app.cookies;

import checks.Checks;
import core.Unit;
import coroutine.base.ContinuationImpl;
import coroutine.context.SafeContinuation;
import coroutine.intercept.StackRouteResolver;
import coroutine.launch.CoroutineBuilders;
import coroutine.launch.GlobalScope;
import coroutine.state.CoroutineMarker;

import app.auth.Preferences;
import http.HttpUrl;

public final class CookieUrlClearerKt {

    /**
     * Clears the cookies of the URL from Preferences, reduced to its scheme and host.
     */
    public static final Object clearBaseUrlCookies(final ContinuationImpl continuation) {
        // Null after the try block means the base URL was missing or unparsable.
        HttpUrl url = null;
        // An URL that can't be read or parsed leaves nothing to clear
        try {
            final String baseUrl = Preferences.getBaseUrl();
            Checks.checkNotNull(baseUrl);
            final HttpUrl.Builder parser = new HttpUrl.Builder();
            // A null base means baseUrl must be an absolute URL.
            parser.parse(null, baseUrl);
            final HttpUrl parsed = parser.build();
            final String scheme = parsed.scheme;
            final String host = parsed.host;
            final HttpUrl.Builder builder = new HttpUrl.Builder();
            builder.scheme(scheme);
            builder.host(host);
            url = builder.build();
        } catch (Throwable ignored) {
        }
        // With no usable URL the method returns Unit at once, without suspending.
        if (url != null) {
            final SafeContinuation safeContinuation = new SafeContinuation<>(StackRouteResolver.intercepted(continuation));
            final CookieStoreImpl cookieStore = CookieStoreImpl.INSTANCE;
            final RemoveUrlCookiesAction action = new RemoveUrlCookiesAction(url, safeContinuation);
            synchronized (cookieStore) {
                CoroutineBuilders.launch(GlobalScope.INSTANCE, null, null, new RunActionJob(action, null), 3);
            }
            // Suspends until RemoveUrlCookiesAction's ResumeAction resumes it; a result that is
            // already available is returned as Unit.
            final Object result = safeContinuation.getOrThrow();
            if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
                return result;
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
