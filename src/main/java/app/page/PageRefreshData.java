/*
 * Immutable value for a page refresh. baseUrl, callingUrl and data are required; contentType and
 * encoding may be null. equals, hashCode and toString each cover all five fields.
 */
package app.page;

import kotlin.jvm.internal.Intrinsics;

public final class PageRefreshData {
    public final String baseUrl;
    public final String callingUrl;
    public final String data;
    public final String contentType;
    public final String encoding;

    public PageRefreshData(String baseUrl, String callingUrl, String data, String contentType, String encoding) {
        // A null baseUrl, callingUrl or data makes construction throw with the parameter's name.
        // That lets hashCode call hashCode on those three directly.
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(callingUrl, "callingUrl");
        Intrinsics.checkNotNullParameter(data, "data");
        this.baseUrl = baseUrl;
        this.callingUrl = callingUrl;
        this.data = data;
        this.contentType = contentType;
        this.encoding = encoding;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PageRefreshData)) return false;
        PageRefreshData other = (PageRefreshData) o;
        // Fields compare with Intrinsics.areEqual, so two null contentType values are equal and a
        // null is unequal to any string.
        if (!Intrinsics.areEqual(baseUrl, other.baseUrl)) return false;
        if (!Intrinsics.areEqual(callingUrl, other.callingUrl)) return false;
        if (!Intrinsics.areEqual(data, other.data)) return false;
        if (!Intrinsics.areEqual(contentType, other.contentType)) return false;
        if (!Intrinsics.areEqual(encoding, other.encoding)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds all five fields with multiplier 31; a null contentType or encoding hashes as 0.
        int hash = baseUrl.hashCode();
        int hash2 = hash * 31;
        hash2 = hash2 + callingUrl.hashCode();
        int hash3 = hash2 * 31;
        hash3 = hash3 + data.hashCode();
        int hash4 = hash3 * 31;
        hash4 = hash4 + (contentType == null ? 0 : contentType.hashCode());
        int hash5 = hash4 * 31;
        hash5 = hash5 + (encoding == null ? 0 : encoding.hashCode());
        return hash5;
    }

    @Override
    public final String toString() {
        // The data string is printed in full, so logging this object logs the whole payload.
        return "PageRefreshData(baseUrl=" + baseUrl + ", callingUrl=" + callingUrl + ", data=" + data
                + ", contentType=" + contentType + ", encoding=" + encoding + ")";
    }
}
