package com.welbemex.beacon.common.http.converter;

import kotlin.LazyKt;

import java.text.DateFormat;

import kotlin.Lazy;

public final class DateParser {
    /**
     * Built on first use, so every parse after that reuses one SimpleDateFormat instance.
     */
    public static final Lazy dateFormat = LazyKt.lazy(DateFormatFactory.INSTANCE);

    // Returns the timestamp in epoch seconds, or null when the string is missing or can't be parsed.
    public static Long parseTimestamp(String str) {
        if (str != null) {
            try {
                // Date.getTime is in milliseconds; integer division drops the fraction, so
                // "1970-01-01T00:00:01.9Z"-style input would still give 1.
                DateFormat format = (DateFormat)dateFormat.getValue();
                synchronized (format) {
                    return (format.parse(str).getTime()) / 1000;
                }
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }
}
