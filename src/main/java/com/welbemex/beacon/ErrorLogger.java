package com.welbemex.beacon;

import android.util.Log;

public final class ErrorLogger extends A4.n_2 implements z4.q_2 {
    public static final ErrorLogger instance = new ErrorLogger(3);

    public ErrorLogger(int arity) {
        super(arity);
    }

    @Override
    public final Object g(Object source, Object message, Object error) {
        String text = (String) message;
        Throwable th = (Throwable) error;
        // The message and error arguments must be a String and a Throwable or the casts throw.
        Log.e(ProximityPluginService.buildLogTag(source), text, th);
        return m4.m_2.a;
    }
}
