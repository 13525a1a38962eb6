package com.welbemex.beacon;

import K4.E0_2;
import K4.E_2;
import K4.S_2;

public final class CoroutineScopeProvider extends A4.n_2 implements z4.a_2 {
    public static final CoroutineScopeProvider instance = new CoroutineScopeProvider(0);

    public CoroutineScopeProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object b() {
        E0_2 job = new E0_2(null);
        R4.c_2 dispatcher = S_2.a;
        // A fresh job per scope keeps one cancellation from affecting other scopes.
        return E_2.a(q4.h_2.a_2.a_3.b(job, P4.r_2.a));
    }
}
