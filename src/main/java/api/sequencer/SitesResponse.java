package api.sequencer;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.sites.Site;
import app.sites.SiteGroup;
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
     * Reads the cached sites JSON (as SitesJsonSerializer writes it) back, as
     * EntryPointDependenciesImpl(0) does; null when it can't be read.
     */
    public static SitesResponse fromJson(String json) {
        JsonNode root = JsonHelper.parse(json);
        if (root == null) {
            return null;
        }
        List<SiteGroup> groups = new ArrayList<>();
        for (Iterator<Map.Entry<String, JsonNode>> it = root.path("sitegroups").fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> entry = it.next();
            JsonNode location = entry.getValue().get("location");
            SiteGroup.Location groupLocation = location != null && location.has("lat") && location.has("lon")
                    ? new SiteGroup.Location(location.get("lat").asDouble(), location.get("lon").asDouble(),
                    JsonHelper.getFloat("altitude", location))
                    : null;
            groups.add(new SiteGroup(entry.getKey(), JsonHelper.getString("title", entry.getValue()), groupLocation));
        }
        List<Site> sites = new ArrayList<>();
        for (Iterator<Map.Entry<String, JsonNode>> it = root.path("sites").fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> entry = it.next();
            JsonNode site = entry.getValue();
            String groupId = JsonHelper.getString("sitegroup", site);
            SiteGroup group = null;
            for (SiteGroup candidate : groups) {
                if (candidate.id.equals(groupId)) {
                    group = candidate;
                    break;
                }
            }
            sites.add(new Site(entry.getKey(), JsonHelper.getString("title", site), group,
                    JsonHelper.getString("rootURL", site), JsonHelper.getString("homeURL", site)));
        }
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
