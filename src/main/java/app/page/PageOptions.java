/*
 * A value type keyed by url: equal urls give equal options and equal hashes.
 */
package app.page;

import kotlin.jvm.internal.Intrinsics;

/**
 * Options of a page to show again: the URL it is shown for.
 */
public final class PageOptions {
    public final String url;

    public PageOptions(String url) {
        // Rejects a null url with an exception, so hashCode can call url.hashCode without a null
        // check.
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PageOptions)) return false;
        return Intrinsics.areEqual(url, ((PageOptions) o).url);
    }

    @Override
    public final int hashCode() {
        return url.hashCode();
    }

    @Override
    public final String toString() {
        return "PageOptions(url=" + url + ")";
    }
}
