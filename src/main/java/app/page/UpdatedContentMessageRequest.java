/*
 * Wraps a required baseUrl. Equality, hash and text form all come from that one string, so two
 * requests for the same URL are interchangeable as keys.
 */
package app.page;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatedContentMessageRequest {
    public final String baseUrl;

    public UpdatedContentMessageRequest(String baseUrl) {
        // A null baseUrl throws here, so hashCode can call baseUrl.hashCode without a check.
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        this.baseUrl = baseUrl;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UpdatedContentMessageRequest)) return false;
        UpdatedContentMessageRequest other = (UpdatedContentMessageRequest) o;
        if (!Intrinsics.areEqual(baseUrl, other.baseUrl)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return baseUrl.hashCode();
    }

    @Override
    public final String toString() {
        return "UpdatedContentMessageRequest(baseUrl=" + baseUrl + ")";
    }
}
