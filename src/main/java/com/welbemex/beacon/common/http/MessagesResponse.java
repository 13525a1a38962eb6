/*
 * Pairs a list of parsed message items with a Throwable and gives the pair value-based equals,
 * hashCode and toString. hashCode and equals dereference response, so it must be non-null, while
 * error may be null.
 */
package com.welbemex.beacon.common.http;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Carries either a list of message items or the error that ended the request.
 */
public final class MessagesResponse {
    public static final MessagesResponseCompanion Companion = new MessagesResponseCompanion();
    public final List<MessageResponseDataItem> response;
    public final Throwable error;

    public MessagesResponse(List<MessageResponseDataItem> list, Throwable th) {
        this.response = list;
        this.error = th;
    }

    public final String toString() {
        return "MessagesResponse(response=" + this.response + ", error=" + this.error + ")";
    }

    public final int hashCode() {
        // Uses the same 31-based combination as the item types, and a null error adds 0.
        int iHashCode = this.response.hashCode() * 31;
        Throwable th = this.error;
        return iHashCode + (th == null ? 0 : th.hashCode());
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessagesResponse)) {
            return false;
        }
        MessagesResponse messagesResponse = (MessagesResponse) other;
        // Throwable does not override equals, so two errors match only when they are the same
        // object or both null.
        if (!this.response.equals(messagesResponse.response) || !Intrinsics.areEqual(this.error, messagesResponse.error)) {
            return false;
        }
        return true;
    }

    public static final class MessagesResponseCompanion {
    }
}
