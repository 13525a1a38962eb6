/*
 * Provides the preferences store named beacon_locationPermission, which Preferences.open creates
 * on first access and a Kotlin lazy delegate caches after that. The constructor also keeps the
 * application context derived from the context it is given.
 */
package com.welbemex.beacon.permissions;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.auth.Preferences;


import android.content.Context;
import android.content.SharedPreferences;

public final class PermissionRepository {
    public static final Companion Companion = new Companion();
    public final Context applicationContext;
    public final Lazy preferencesLazy$delegate;

    public PermissionRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Keeping the application context rather than the given one avoids holding an activity
        // past its lifetime.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.applicationContext = applicationContext;
        // LazyKt.lazy uses synchronized initialization by default, so concurrent first calls to
        // getPreferences open the store only once.
        this.preferencesLazy$delegate = LazyKt.lazy(permissionPreferencesLazy.INSTANCE);
    }

    public final SharedPreferences getPreferences() {
        Object value = this.preferencesLazy$delegate.getValue();
        // Throws if Preferences.open returned null instead of passing a null store on to callers.
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (SharedPreferences) value;
    }

    public static final class permissionPreferencesLazy extends Lambda implements Function0 {
        public static final permissionPreferencesLazy INSTANCE = new permissionPreferencesLazy(0);

        public permissionPreferencesLazy(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke() {
            return Preferences.open("beacon_locationPermission");
        }
    }

    public static final class Companion {
    }
}
