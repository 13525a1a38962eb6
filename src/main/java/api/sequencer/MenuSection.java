/*
 * Immutable menu section with id, type, heading and a list of MenuLink entries, plus a parser that
 * builds one from a JSON object. A section read from JSON always has a non-null links list, which
 * is empty when the key is absent.
 */
package api.sequencer;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import json.JsonHelper;
import kotlin.collections.CollectionsKt;

public final class MenuSection {
    public final String heading;
    public final String id;
    /**
     * Held as Object but set from the constructor's List<MenuLink>; equals and hashCode
     * dereference it, so it must be non-null.
     */
    public final Object links;
    public final String type;

    public MenuSection(String id, String type, String heading, List<MenuLink> links) {
        this.id = id;
        this.type = type;
        this.heading = heading;
        this.links = links;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuSection)) {
            return false;
        }
        MenuSection that = (MenuSection) obj;
        if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, that.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.heading, that.heading)) {
            return false;
        }
        if (!this.links.equals(that.links)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        // Fields fold as h * 31 + next, with 0 for null strings and the list's own hash added
        // last. Example: id hash 1, type hash 2, a null heading and an empty list (hash 1) give
        // ((1*31+2)*31+0)*31+1 = 31714.
        int hashCode2 = (this.id == null ? 0 : this.id.hashCode()) * 31;
        int hashCode3 = (hashCode2 + (this.type == null ? 0 : this.type.hashCode())) * 31;
        if (this.heading != null) {
            hashCode = this.heading.hashCode();
        } else {
            hashCode = 0;
        }
        return this.links.hashCode() + ((hashCode3 + hashCode) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder result = new StringBuilder().append("MenuSection(id=").append(this.id).append(", type=").append(this.type).append(", heading=");
        result.append(this.heading);
        result.append(", links=");
        result.append(this.links);
        result.append(")");
        return result.toString();
    }

    public static final class MenuSectionParser {
        /**
         * jsonNode must be non-null, since its links field is read directly.
         */
        public static MenuSection fromJson(JsonNode jsonNode) {
            List links;

            String id = JsonHelper.getString("id", jsonNode);
            String type = JsonHelper.getString("type", jsonNode);
            String heading = JsonHelper.getString("heading", jsonNode);
            // A missing links key gives null here. A JSON null or any other non-container value
            // iterates as no elements, so each of these ends as an empty list; an object yields
            // its values as links.
            JsonNode iterable = jsonNode.get("links");

            if (iterable != null) {
                // A JsonNode is not a java.util.Collection, so this picks the default capacity of
                // 10.
                int size = CollectionsKt.collectionSizeOrDefault((Iterable<?>) iterable, 10);
                links = new ArrayList(size);
                Iterator it2 = ((Iterable) iterable).iterator();
                while (it2.hasNext()) {
                    JsonNode it = (JsonNode) it2.next();
                    Intrinsics.checkNotNull(it);
                    // Each element's url, image and imageAlt values become linkUrl, iconUrl and
                    // iconImageDescription.
                    MenuLink apiResult = new MenuLink(
                            JsonHelper.getString("id", it),
                            JsonHelper.getString("title", it),
                            JsonHelper.getString("subtitle", it),
                            JsonHelper.getString("url", it),
                            JsonHelper.getString("image", it),
                            JsonHelper.getString("imageAlt", it)
                    );
                    links.add(apiResult);
                }
            } else {
                links = null;
            }
            if (links == null) {
                links = CollectionsKt.emptyList();
            }
            return new MenuSection(id, type, heading, links);
        }
    }
}
