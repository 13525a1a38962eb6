package com.welbemex.beacon.common.http;

/**
 * Result of a messages request: either MessagesResponseWrapper with the parsed messages or
 * ErrorResponse with the failure.
 */
public abstract class ResponseBase {
}
