/*
 * Holds one page of channel subscriptions and its pagination links, and parses both from a JSON
 * document. Parser.fromJson reads meta.total_count and the links object into PaginationLinks, then
 * turns each entry of data into an OptInChannel or PublicChannel according to its type. The
 * resulting list and links go into final fields, which equals, hashCode and toString all cover.
 */
package app.communicate;

import json.JsonHelper;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionsResponse {
    public final ArrayList channels;
    public final PaginationLinks links;

    public SubscriptionsResponse(ArrayList arrayList, PaginationLinks paginationLinks) {
        this.channels = arrayList;
        this.links = paginationLinks;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity gives true at once, other types are never equal, and otherwise both channels
        // and links must be equal.
        if (this != obj) {
            if (obj instanceof SubscriptionsResponse) {
                SubscriptionsResponse subscriptionsResponse = (SubscriptionsResponse) obj;
                if (!this.channels.equals(subscriptionsResponse.channels) || !this.links.equals(subscriptionsResponse.links)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the channels hash plus the links hash; for example, hashes 2 and 5
        // give 67.
        return this.links.hashCode() + (this.channels.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SubscriptionsResponse(channels=" + this.channels + ", links=" + this.links + ")";
    }

    public static final class Parser {
        public static SubscriptionsResponse fromJson(String str) {
            long totalCount;
            Intrinsics.checkNotNullParameter(str, "json");
            JsonNode root = JsonHelper.parse(str);
            JsonNode meta = root.get("meta");
            JsonNode linksNode = root.get("links");
            // A document without meta fails here, before links or data are read.
            Intrinsics.checkNotNull(meta);
            Long total = JsonHelper.getLong("total_count", meta);
            // An absent total_count defaults to 0 rather than failing.
            if (total != null) {
                totalCount = total.longValue();
            } else {
                totalCount = 0;
            }
            Intrinsics.checkNotNull(linksNode);
            String self = JsonHelper.getString("self", linksNode);
            // Each link URL may be null, since getString results are passed on unchecked and only
            // the count gets a default.
            PaginationLinks paginationLinks = new PaginationLinks(self, JsonHelper.getString("first", linksNode), JsonHelper.getString("next", linksNode), JsonHelper.getString("last", linksNode), totalCount);
            Iterable data = root.get("data");
            // A document without data fails here rather than yielding an empty list.
            Intrinsics.checkNotNullExpressionValue(data, "get(...)");
            // Initial capacity is the size of data only if it is a Collection, otherwise the
            // default of 10.
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(data, 10));
            // Each data entry becomes a channel of the kind named by its "type".
            for (JsonNode item : (Iterable<JsonNode>) data) {
                JsonNode attributes = item.get("attributes");
                String type = JsonHelper.getString("type", item);
                String name = "";
                // A missing "type" becomes empty, which matches neither known kind and so ends in
                // IllegalStateException.
                if (type == null) {
                    type = "";
                }
                Channel channel;
                // Both kinds read id from the entry and name from attributes, and each defaults to
                // empty when absent.
                if (type.equals("optin_channel")) {
                    String id = JsonHelper.getString("id", item);
                    if (id == null) {
                        id = "";
                    }
                    // attributes is required only once the type is known, so a known entry without
                    // it fails here.
                    Intrinsics.checkNotNull(attributes);
                    String attributeName = JsonHelper.getString("name", attributes);
                    if (attributeName != null) {
                        name = attributeName;
                    }
                    channel = new OptInChannel(id, name);
                } else {
                    if (!type.equals("public_channel")) {
                        throw new IllegalStateException("Unexpected type: ".concat(type));
                    }
                    String id = JsonHelper.getString("id", item);
                    if (id == null) {
                        id = "";
                    }
                    Intrinsics.checkNotNull(attributes);
                    String attributeName = JsonHelper.getString("name", attributes);
                    if (attributeName != null) {
                        name = attributeName;
                    }
                    channel = new PublicChannel(id, name);
                }
                // Channels keep the order of the data array.
                list.add(channel);
            }
            return new SubscriptionsResponse(list, paginationLinks);
        }
    }
}
