/*
 * Function1 whose behaviour depends on kind: 0 writes a SitesResponse as JSON with "sites" and
 * "sitegroups" objects keyed by id, 1 reads the user menu hash from a successful ApiResult, and
 * any other kind returns the secondary entry of a ResultHolder. Each site refers to its group only
 * by id, and the group's details appear once under "sitegroups". Checked Jackson exceptions leave
 * through the generic rethrow without being declared.
 */
package api.sequencer;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import app.sites.Site;
import app.sites.SiteGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SitesJsonSerializer implements Function1 {

    public final int kind;

    public SitesJsonSerializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            switch (this.kind){
                case 0: {
                    SitesResponse response = (SitesResponse) input;
                    String json = null;
                    // A null response gives null instead of an empty document.
                    if (response != null) {
                        ObjectMapper objectMapper = new ObjectMapper();
                        ObjectNode rootNode = objectMapper.createObjectNode();
                        Intrinsics.checkNotNull(rootNode);
                        ObjectNode sitesNode = rootNode.putObject("sites");
                        for (Site site : response.sites ) {
                            // Ids become object keys; if two sites share an id only the later one
                            // is kept, because set replaces an existing field.
                            String key = site.id;

                            // Each site object is built on its own before being attached, and its
                            // fields keep the order title, sitegroup, rootURL, homeURL.
                            ObjectNode siteObject = new ObjectMapper().createObjectNode();

                            Intrinsics.checkNotNullParameter(siteObject, "$this$createObjectNode");
                            siteObject.put("title", site.title);
                            SiteGroup siteGroup = site.siteGroup;
                            // A site with no group gets an explicit JSON null for "sitegroup", so
                            // the key is always present.
                            siteObject.put("sitegroup", siteGroup != null ? siteGroup.id : null);
                            siteObject.put("rootURL", site.rootUrl);
                            siteObject.put("homeURL", site.homeUrl);
                            Unit siteUnit = Unit.INSTANCE;

                            Intrinsics.checkNotNullExpressionValue(siteObject, "also(...)");
                            sitesNode.set(key, siteObject);
                        }

                        ObjectNode sitesGroupNode= rootNode.putObject("sitegroups");

                        // Groups are keyed by id in the same way, so a site's "sitegroup" value
                        // names a key in this object; a repeated group id also keeps only the last
                        // group.
                        for(SiteGroup group : response.siteGroups){
                            String key = group.id;

                            ObjectNode siteNode = new ObjectMapper().createObjectNode();
                            Intrinsics.checkNotNullParameter(siteNode, "$this$createObjectNode");
                            siteNode.put("title", group.title);
                            SiteGroup.Location location = group.location;
                            // "location" is left out for a group that has none; when it is
                            // present, lat, lon and altitude are always written together.
                            if(location != null){
                                ObjectNode locationNode = siteNode.putObject("location");
                                locationNode.put("lat",location.lat);
                                locationNode.put("lon", location.lon);
                                locationNode.put("altitude", location.altitude);
                            }

                            Unit groupUnit = Unit.INSTANCE;
                            Intrinsics.checkNotNullExpressionValue(siteNode, "also(...)");
                            sitesGroupNode.set(key, siteNode);
                        }

                        // A JsonProcessingException from writing passes through the outer catch
                        // unchanged.
                        json = objectMapper.writeValueAsString(rootNode);
                        Intrinsics.checkNotNullExpressionValue(json, "writeValueAsString(...)");
                    }

                    return json;
                }

                // Only a Success result is accepted; any other ApiResult fails on the cast.
                case 1: return ((ApiResult.Success) input).userMenuApiHash;

                default: {
                    ResultHolder cacheStore = (ResultHolder) input;

                    // A null holder gives null instead of throwing.
                    return cacheStore != null ? cacheStore.secondary : null;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
