/*
 * Immutable value of PageOptions, a refresh header string and a list of response lines. Only
 * responseData is required; the other two may be null.
 */
package app.page;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshHeaderOptions {
    public final PageOptions pageOptions;
    public final String refreshHeader;
    public final List<String> responseData;

    public RefreshHeaderOptions(PageOptions pageOptions, String refreshHeader, List<String> responseData) {
        // Only responseData is checked, so a null list throws here.
        Intrinsics.checkNotNullParameter(responseData, "responseData");
        this.pageOptions = pageOptions;
        this.refreshHeader = refreshHeader;
        this.responseData = responseData;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RefreshHeaderOptions)) return false;
        RefreshHeaderOptions other = (RefreshHeaderOptions) o;
        // Field comparisons go through Intrinsics.areEqual, so null pageOptions or refreshHeader still
        // compare.
        if (!Intrinsics.areEqual(pageOptions, other.pageOptions)) return false;
        if (!Intrinsics.areEqual(refreshHeader, other.refreshHeader)) return false;
        // List equality goes element by element in order, so ["a","b"] and ["b","a"] are unequal.
        if (!Intrinsics.areEqual(responseData, other.responseData)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combined as (h(pageOptions)*31 + h(refreshHeader))*31 + h(responseData).
        int result = (pageOptions == null ? 0 : pageOptions.hashCode()) * 31;
        // refreshHeader and pageOptions may be null and hash as 0.
        int result2 = (result + (refreshHeader == null ? 0 : refreshHeader.hashCode())) * 31;
        return responseData.hashCode() + result2;
    }

    @Override
    public final String toString() {
        return "RefreshHeaderOptions(pageOptions=" + pageOptions + ", refreshHeader=" + refreshHeader + ", responseData=" + responseData + ")";
    }
}
