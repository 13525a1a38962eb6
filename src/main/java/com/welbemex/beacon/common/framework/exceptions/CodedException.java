/*
 * A checked exception that pairs an integer code with its message, both exposed as public fields.
 */
package com.welbemex.beacon.common.framework.exceptions;

public final class CodedException extends Exception {
    public final int code;
    public final String message;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
