/*
 * Bound function that formats the current time as a string, using the DateFormat held by the
 * receiver's lazyClock; the formatter is fetched on every call and the time is read from a fresh
 * Calendar.
 */
package com.welbemex.beacon.dependencies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.util.Calendar;

public final class DateStampW extends FunctionReferenceImpl implements Function0 {
    @Override
    public final Object invoke() {
        String str = ((DateFormat) ((BeaconDependencies) this.receiver).lazyClock.getValue()).format(Calendar.getInstance().getTime());
        Intrinsics.checkNotNullExpressionValue(str, "format(...)");
        return str;
    }

    public DateStampW(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
