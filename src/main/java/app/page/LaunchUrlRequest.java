/*
 * A value type for a site switch: equality and hash cover both URLs, and the inherited url is the
 * site URL.
 */
package app.page;

import java.util.Objects;

/**
 * A request to switch to another site: the site's URL (its hello is requested) and the page to
 * open there.
 */
public final class LaunchUrlRequest extends LaunchTarget {
    public final String siteUrl;
    public final String launchUrl;

    public LaunchUrlRequest(String siteUrl, String launchUrl) {
        // The inherited url holds siteUrl, so code that reads it as a LaunchTarget gets the site,
        // not the launch page.
        super(siteUrl);
        this.siteUrl = siteUrl;
        this.launchUrl = launchUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LaunchUrlRequest)) return false;
        LaunchUrlRequest other = (LaunchUrlRequest) obj;
        // Two requests for the same site but different launch pages are not equal.
        return Objects.equals(siteUrl, other.siteUrl) && Objects.equals(launchUrl, other.launchUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(siteUrl, launchUrl);
    }

    @Override
    public String toString() {
        return "LaunchUrlRequest(siteUrl=" + siteUrl + ", launchUrl=" + launchUrl + ")";
    }
}
