/*
 * Immutable value for one site. Equality, hash and toString cover all five fields, so two copies
 * of the same site parsed from separate replies compare equal.
 */
package app.sites;

import java.util.Objects;

/**
 * One site from the sites reply ("sites" object, keyed by id); siteGroup is null when the
 * entry names no known group.
 */
public final class Site {
    public final String id;
    public final String title;
    public final SiteGroup siteGroup;
    public final String rootUrl;
    public final String homeUrl;

    public Site(String id, String title, SiteGroup siteGroup, String rootUrl, String homeUrl) {
        this.id = id;
        this.title = title;
        this.siteGroup = siteGroup;
        this.rootUrl = rootUrl;
        this.homeUrl = homeUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Site)) return false;
        Site other = (Site) obj;
        // Objects.equals lets any field be null. siteGroup is compared by SiteGroup's own value
        // equality, which includes its location.
        return Objects.equals(id, other.id) && Objects.equals(title, other.title) && Objects.equals(siteGroup, other.siteGroup)
                && Objects.equals(rootUrl, other.rootUrl) && Objects.equals(homeUrl, other.homeUrl);
    }

    @Override
    public int hashCode() {
        // Objects.hash matches equals field for field, so a Site behaves correctly as a map key or
        // set member.
        return Objects.hash(id, title, siteGroup, rootUrl, homeUrl);
    }

    @Override
    public String toString() {
        return "Site(id=" + id + ", title=" + title + ", siteGroup=" + siteGroup + ", rootUrl=" + rootUrl + ", homeUrl=" + homeUrl + ")";
    }
}
