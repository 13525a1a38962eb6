/*
 * Wraps a MessagesResponse in a ResponseBase subtype so it can go wherever a ResponseBase is
 * expected.
 */
package com.welbemex.beacon.common.http;

public final class MessagesResponseWrapper extends ResponseBase {
    public final MessagesResponse response;

    public MessagesResponseWrapper(MessagesResponse messagesResponse) {
        this.response = messagesResponse;
    }
}
