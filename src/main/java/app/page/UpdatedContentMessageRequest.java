package app.page;

import util.Checks;

/**
 * Request carrying the base URL whose content changed; baseUrl is required non-null.
 */
public final class UpdatedContentMessageRequest {
    public final String baseUrl;

    public UpdatedContentMessageRequest(String baseUrl) {
        Checks.checkParameter(baseUrl, "baseUrl");
        this.baseUrl = baseUrl;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UpdatedContentMessageRequest)) return false;
        UpdatedContentMessageRequest other = (UpdatedContentMessageRequest) o;
        if (!Checks.equal(baseUrl, other.baseUrl)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Safe to dereference because the constructor rejects null.
        return baseUrl.hashCode();
    }

    @Override
    public final String toString() {
        return "UpdatedContentMessageRequest(baseUrl=" + baseUrl + ")";
    }
}
