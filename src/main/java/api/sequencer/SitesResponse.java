/*
 * Holds the parsed sites reply and rebuilds it from cached JSON. fromJson maps the site groups
 * first, because the site mapper is constructed with that list of groups. Equality is by value
 * over both lists.
 */
package api.sequencer;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Objects;

import app.sites.Site;
import app.sites.SiteGroup;
import app.location.LocationCallbackDispatcher;
import app.sequence.DispatchFunction1;
import json.JsonHelper;

/** The sites reply: every site, and the site groups they belong to. */
public final class SitesResponse {
    public final List<Site> sites;
    public final List<SiteGroup> siteGroups;

    public SitesResponse(List<Site> sites, List<SiteGroup> siteGroups) {
        this.sites = sites;
        this.siteGroups = siteGroups;
    }

    /**
     * Reads the cached sites JSON (as SitesJsonSerializer writes it: the reply's response) back with
     * the reply parser's steps (LocationCallbackDispatcher's site groups, DispatchFunction1's sites);
     * null when it can't be read.
     */
    public static SitesResponse fromJson(String json) {
        JsonNode root = JsonHelper.parse(json);
        // A null root ends the read with null rather than with an empty response.
        if (root == null) {
            return null;
        }
        List<SiteGroup> groups = JsonHelper.mapArray(root.path("sitegroups"), new LocationCallbackDispatcher(4));
        // This step must come after the groups are mapped, since the groups list is passed into
        // DispatchFunction1's constructor here.
        List<Site> sites = JsonHelper.mapArray(root.path("sites"), new DispatchFunction1(groups, 2));
        return new SitesResponse(sites, groups);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SitesResponse)) return false;
        SitesResponse other = (SitesResponse) obj;
        return Objects.equals(sites, other.sites) && Objects.equals(siteGroups, other.siteGroups);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sites, siteGroups);
    }

    @Override
    public String toString() {
        return "SitesResponse(sites=" + sites + ", siteGroups=" + siteGroups + ")";
    }
}
