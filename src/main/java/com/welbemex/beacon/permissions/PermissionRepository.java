package com.welbemex.beacon.permissions;

import A4.m_2;
import A4.n_2;

import K4.H_2;

import android.content.Context;
import android.content.SharedPreferences;

public final class PermissionRepository {
    public static final Companion Companion = new Companion();
    public final Context applicationContext;
    public final m4.j_2 preferencesLazy$delegate;

    public PermissionRepository(Context context) {
        m_2.e(context, "context");
        Context applicationContext = context.getApplicationContext();
        m_2.d(applicationContext, "getApplicationContext(...)");
        this.applicationContext = applicationContext;
        // The preferences are opened lazily on the first getPreferences call, not when the
        // repository is built.
        this.preferencesLazy$delegate = H_2.m(permissionPreferencesLazy.INSTANCE);
    }

    public final SharedPreferences getPreferences() {
        // The first call builds the SharedPreferences through permissionPreferencesLazy; later
        // calls return the same instance.
        Object value = this.preferencesLazy$delegate.a();
        m_2.d(value, "getValue(...)");
        return (SharedPreferences) value;
    }

    public static final class permissionPreferencesLazy extends n_2 implements z4.a_2 {
        public static final permissionPreferencesLazy INSTANCE = new permissionPreferencesLazy(0);

        public permissionPreferencesLazy(int arity) {
            super(arity);
        }

        @Override
        public final Object b() {
            // Every repository reads and writes the same "beacon_locationPermission" preferences
            // file.
            return Z4.a_2.j("beacon_locationPermission");
        }
    }

    public static final class Companion {
    }
}
