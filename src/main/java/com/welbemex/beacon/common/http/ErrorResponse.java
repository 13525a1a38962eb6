/*
 * Immutable failure result of a messages request; callers tell it from a success by its
 * ResponseBase subtype.
 */
package com.welbemex.beacon.common.http;

/**
 * A failed messages request: the HTTP status code (0 when no response arrived or the body could
 * not be parsed) and the failure message.
 */
public final class ErrorResponse extends ResponseBase {
    public final int code;
    public final String message;

    public ErrorResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
