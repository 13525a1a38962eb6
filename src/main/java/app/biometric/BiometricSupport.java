package app.biometric;

import A4.m_2;

import K4.H_2;

import M4.n_2;

import android.content.Context;

import m4.j_2;

import s.o_2;

public final class BiometricSupport {
    public final Context appContext;
    public final j_2 manager;

    public BiometricSupport(Context context) {
        m_2.e(context, "context");
        Context applicationContext = context.getApplicationContext();
        m_2.d(applicationContext, "getApplicationContext(...)");
        this.appContext = applicationContext;
        this.manager = H_2.m(new DeferredProvider(this, 0));
    }

    /**
     * True when either the 255 or the 15 authenticator check returns 0. Each call goes through the
     * lazily built helper, which is created once on first use.
     */
    public final boolean isAvailable() {
        return n_2.h(new Integer[]{Integer.valueOf(((o_2) this.manager.a()).a(255)), Integer.valueOf(((o_2) this.manager.a()).a(15))}).contains(0);
    }
}
