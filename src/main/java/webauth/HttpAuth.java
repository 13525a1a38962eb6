/*
 * Bridges the basic-auth dialog to a WebView's HttpAuthHandler: forHandler wraps the handler in a
 * Callback, and respond turns the dialog's result into exactly one proceed or cancel call on it.
 */
package webauth;

import android.webkit.HttpAuthHandler;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Answers a WebView HTTP authentication request with the credentials typed into the basic-auth
 * dialog, or cancels it when there are none.
 */
public final class HttpAuth {

    /**
     * Only static members; no instances.
     */
    private HttpAuth() {
    }

    /** Receives the answer of the basic-auth dialog. */
    public interface Callback {
        void proceed(String username, String password);

        void cancel();
    }

    /** A callback that answers the WebView's own request. */
    public static Callback forHandler(final HttpAuthHandler handler) {
        // Each method forwards straight to the wrapped handler.
        return new Callback() {
            @Override
            public void proceed(String username, String password) {
                handler.proceed(username, password);
            }

            @Override
            public void cancel() {
                handler.cancel();
            }
        };
    }

    /**
     * Null credentials cancel the request; the activity is the one that showed the dialog (null
     * when it was cancelled).
     */
    public static void respond(AppCompatActivity activity, String username, String password, Callback callback) {
        // With no callback there is nothing to answer.
        if (callback == null) {
            return;
        }
        // Either value null cancels, e.g. a typed username with a null password; empty strings
        // still proceed.
        if (username == null || password == null) {
            callback.cancel();
        } else {
            callback.proceed(username, password);
        }
    }
}
