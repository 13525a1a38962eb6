/*
 * Unbound function reference to the static Preferences.getGlobalPreferences, whose signature
 * string names SharedPreferences as its result; invoke calls it and returns that value.
 */
package com.welbemex.beacon.dependencies;

import app.auth.Preferences;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PreferencesRefU extends FunctionReferenceImpl implements Function0 {
    public static final int DEFAULT_INDEX;

    /**
     * Takes no receiver; the owner class, name and signature describe the static target.
     */
    public PreferencesRefU(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    static {
        DEFAULT_INDEX = 0;
        new PreferencesRefU(0, Preferences.class, "getGlobalPreferences", "getGlobalPreferences()Landroid/content/SharedPreferences;", 0);
    }

    @Override
    public final Object invoke() {
        return Preferences.getGlobalPreferences();
    }
}
