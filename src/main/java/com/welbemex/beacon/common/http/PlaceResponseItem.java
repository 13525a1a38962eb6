/*
 * Holds one beacon or geofence record as its id, its type and its attributes object kept as JSON
 * text, with value-based equals, hashCode and toString. The static parse reads these three keys
 * from a single JSON object and leaves the attributes unparsed.
 */
package com.welbemex.beacon.common.http;

import kotlin.jvm.internal.Intrinsics;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

public final class PlaceResponseItem {
    public static final PlaceResponseItemCompanion Companion = new PlaceResponseItemCompanion();
    /**
     * JSON text of the attributes object, which is never interpreted in this class.
     */
    public final String attributesJson;
    public final String id;
    public final String type;

    public PlaceResponseItem(String id, String type, String attributesJson) {
        this.id = id;
        this.type = type;
        this.attributesJson = attributesJson;
    }

    public final String toString() {
        return "PlaceResponseItem(id=" + this.id + ", type=" + this.type + ", attributesJson=" + this.attributesJson + ")";
    }

    public final int hashCode() {
        // id must be non-null. A null type or attributesJson adds 0, although parse always sets
        // all three.
        int iHashCode = ((this.id.hashCode() * 31) + (this.type == null ? 0 : this.type.hashCode())) * 31;
        String str = this.attributesJson;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaceResponseItem)) {
            return false;
        }
        PlaceResponseItem placeResponseItem = (PlaceResponseItem) other;
        if (!Intrinsics.areEqual(this.id, placeResponseItem.id) || !Intrinsics.areEqual(this.type, placeResponseItem.type) || !Intrinsics.areEqual(this.attributesJson, placeResponseItem.attributesJson)) {
            return false;
        }
        return true;
    }

    public static final class PlaceResponseItemCompanion {
        // Keeps the "attributes" object as raw JSON text.
        public static PlaceResponseItem parse(String json) throws JsonProcessingException {
            // All three keys are required: a missing one makes get return null, and the call after
            // it throws. JsonNode.toString writes the attributes node back out as JSON.
            JsonNode jsonNodeReadTree = new ObjectMapper().readTree(json);
            return new PlaceResponseItem(jsonNodeReadTree.get("id").asText(), jsonNodeReadTree.get("type").asText(), jsonNodeReadTree.get("attributes").toString());
        }
    }
}
