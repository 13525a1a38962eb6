/*
 * Keeps values in SharedPreferences as strings and leaves the encoding to functions the caller
 * passes in. putValue turns a value into a string with one function and getValue turns the stored
 * string back with another, so both calls for one key must use matching functions. Building the
 * repository clears listed keys before anything can be read, and every read or write asks the
 * preferences source again instead of keeping its own copy.
 */
package api.sequencer;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.auth.PreferencesSource;

import kotlin.jvm.functions.Function1;

public final class ApiResponseRepository {
    public final PreferencesSource<SharedPreferences> prefsProvider;

    public final <T> void putValue(final String
                                           key, final T value, final Function1<? super T, String> cachingFunc) {
        SharedPreferences.Editor editor = this.prefsProvider.get().edit();

        // A null value, or a caching function that returns null, writes nothing, so whatever was
        // stored under the key before stays in place.
        if (value != null) {
            String jsonValue = (String)cachingFunc.invoke(value);
            if (jsonValue != null) {
                editor.putString(key, jsonValue);
            }
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getValue right after already sees the new string.
        editor.apply();
    }

    public final <T> T getValue(final String key, final Function1<? super String,
            ? extends T> cachedValueFunction) {
        String cachedValue = this.prefsProvider.get().getString(key, null);
        // A missing key returns null without calling the parsing function, so that function only
        // ever receives a stored string.
        return cachedValue != null ? (T) cachedValueFunction.invoke(cachedValue) : null;
    }

    public ApiResponseRepository(PreferencesSource<SharedPreferences> prefsProvider) {
        super();
        this.prefsProvider = prefsProvider;
        // These keys are removed on every construction, so any value stored under them is gone
        // before the repository is first used.
        String[] keysToRemove = new String[] {"helloResponseJson"};
        SharedPreferences.Editor editor = prefsProvider.get().edit();

        for (String key : keysToRemove) {
            editor.remove(key);
        }

        editor.apply();
    }

    /** The store on the app's global preferences, as the sequencer makes it. */
    public ApiResponseRepository(Context context) {
        // The default preferences are fetched through the application context each time the source
        // is asked for them.
        this(() -> PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()));
    }

    /** The preferences the values are kept in. */
    public final PreferencesSource<SharedPreferences> getSharedPreferences() {
        return this.prefsProvider;
    }
}
