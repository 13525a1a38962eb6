/*
 * Three-argument handler, installed as ProximityLogging.errorHandler, that writes an error-level
 * Android log entry tagged from the source object, with the message and the throwable.
 */
package com.welbemex.beacon;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

import android.util.Log;

public final class ErrorLogger extends Lambda implements Function3 {
    public static final ErrorLogger instance = new ErrorLogger(3);

    public ErrorLogger(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object source, Object message, Object error) {
        // These casts throw ClassCastException unless message is a String and error is a Throwable
        // or null.
        String text = (String) message;
        Throwable th = (Throwable) error;
        Log.e(ProximityPluginService.buildLogTag(source), text, th);
        return Unit.INSTANCE;
    }
}
