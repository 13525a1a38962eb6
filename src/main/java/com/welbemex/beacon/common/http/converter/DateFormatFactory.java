/*
 * Builds a new SimpleDateFormat for ISO 8601 style timestamps, to the second with a zone offset,
 * each time it is invoked; INSTANCE serves as a ready-made lazy initializer.
 */
package com.welbemex.beacon.common.http.converter;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import java.text.SimpleDateFormat;

public final class DateFormatFactory extends Lambda implements Function0 {
    public static final DateFormatFactory INSTANCE = new DateFormatFactory(0);

    @Override
    public final Object invoke() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX");
    }

    public DateFormatFactory(int i) {
        super(i);
    }
}
