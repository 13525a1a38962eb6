/*
 * Pairs PageOptions with PageRefreshData as an immutable value whose equality and hash are built
 * from both.
 */
package app.page;

import kotlin.jvm.internal.Intrinsics;

public final class PageRefreshOptions {
    public final PageOptions pageOptions;
    public final PageRefreshData pageRefreshData;

    public PageRefreshOptions(PageOptions pageOptions, PageRefreshData pageRefreshData) {
        this.pageOptions = pageOptions;
        this.pageRefreshData = pageRefreshData;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PageRefreshOptions)) return false;
        PageRefreshOptions other = (PageRefreshOptions) o;
        if (!Intrinsics.areEqual(pageOptions, other.pageOptions)) return false;
        if (!Intrinsics.areEqual(pageRefreshData, other.pageRefreshData)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode calls hashCode on both fields, so it needs them non-null. The result is
        // h(pageOptions)*31 + h(pageRefreshData).
        int result = pageOptions.hashCode() * 31;
        return pageRefreshData.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "PageRefreshOptions(pageOptions=" + pageOptions + ", pageRefreshData=" + pageRefreshData + ")";
    }
}
