/*
 * Builds an immutable tree of value objects from one JSON message item, and gives every level
 * field-by-field equals, hashCode and toString. DataItemCompanion.parse drives the whole build. It
 * reads id and type, then the attributes with their content and optional image. It then reads the
 * beacon and geofence relationship lists through RelationshipCompanion.parse, and the beacon and
 * geofence meta lists through PlaceResponseItemCompanion.parse. At each level the sub-node is
 * written back to a JSON string and read again by a new ObjectMapper, so each step parses its own
 * small document.
 */
package com.welbemex.beacon.common.http;

import app.range.IntProgressionIterator;
import kotlin.jvm.internal.Intrinsics;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Top-level parsed item. hashCode dereferences id, attributes, relationships and meta, so they
 * must be non-null, while type may be null.
 */
public final class MessageResponseDataItem {
    /**
     * The companion classes in this file hold no fields. The parse methods are static, and the
     * companion instances only appear in getClass calls inside the parse methods, whose results
     * are discarded.
     */
    public static final DataItemCompanion Companion = new DataItemCompanion();
    public final String id;
    public final String type;
    public final Attributes attributes;
    public final Relationships relationships;
    public final Meta meta;

    public MessageResponseDataItem(String id, String type, Attributes attributes, Relationships relationships, Meta meta) {
        this.id = id;
        this.type = type;
        this.attributes = attributes;
        this.relationships = relationships;
        this.meta = meta;
    }

    public final String toString() {
        return "MessageResponseDataItem(id=" + this.id + ", type=" + this.type + ", attributes=" + this.attributes + ", relationships=" + this.relationships + ", meta=" + this.meta + ")";
    }

    public final int hashCode() {
        // Combines the fields in declaration order with the multiplier 31. A null type adds 0, but
        // a null id, attributes, relationships or meta throws here.
        int hashCode = ((this.id.hashCode() * 31) + (this.type == null ? 0 : this.type.hashCode())) * 31;
        int hashCode2 = (this.attributes.hashCode() + hashCode) * 31;
        int hashCode3 = (this.relationships.hashCode() + hashCode2) * 31;
        return this.meta.hashCode() + hashCode3;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageResponseDataItem)) {
            return false;
        }
        MessageResponseDataItem messageResponseDataItem = (MessageResponseDataItem) other;
        // Intrinsics.areEqual is null-safe, so two null types count as equal. Each nested type's
        // own equals decides the deeper comparison.
        if (!Intrinsics.areEqual(this.id, messageResponseDataItem.id) || !Intrinsics.areEqual(this.type, messageResponseDataItem.type) || !Intrinsics.areEqual(this.attributes, messageResponseDataItem.attributes) || !Intrinsics.areEqual(this.relationships, messageResponseDataItem.relationships) || !Intrinsics.areEqual(this.meta, messageResponseDataItem.meta)) {
            return false;
        }
        return true;
    }

    /**
     * Schedule and trigger settings of an item plus its display content. parse leaves every field
     * except content null when its key is absent from the JSON.
     */
    public static final class Attributes {
        public static final AttributesCompanion Companion = new AttributesCompanion();
        public final Boolean isForegroundOnly;
        public final Long minimumRecurringSeconds;
        public final String endDateTime;
        public final String startDateTime;
        public final String triggerWhen;
        /**
         * parse reads this with floatValue, so a distance sent as a JSON string rather than a
         * number ends up as 0.0 here.
         */
        public final Float triggerDistanceMeters;
        public final Content content;

        public Attributes(String startDateTime, String endDateTime, Boolean isForegroundOnly, String triggerWhen, Float triggerDistanceMeters, Long minimumRecurringSeconds, Content content) {
            this.startDateTime = startDateTime;
            this.endDateTime = endDateTime;
            this.isForegroundOnly = isForegroundOnly;
            this.triggerWhen = triggerWhen;
            this.triggerDistanceMeters = triggerDistanceMeters;
            this.minimumRecurringSeconds = minimumRecurringSeconds;
            this.content = content;
        }

        public final String toString() {
            return "Attributes(startDateTime=" + this.startDateTime + ", endDateTime=" + this.endDateTime + ", isForegroundOnly=" + this.isForegroundOnly + ", triggerWhen=" + this.triggerWhen + ", triggerDistanceMeters=" + this.triggerDistanceMeters + ", minimumRecurringSeconds=" + this.minimumRecurringSeconds + ", content=" + this.content + ")";
        }

        public final int hashCode() {
            String str = this.startDateTime;
            // Nullable fields add 0 when null. content is dereferenced directly, so it must be set
            // for this to return.
            int hashCode = ((str == null ? 0 : str.hashCode()) * 31) + (this.endDateTime == null ? 0 : this.endDateTime.hashCode());
            Boolean bool = this.isForegroundOnly;
            int hashCode2 = hashCode * 31;
            int hashCode3 = ((hashCode2 + (bool == null ? 0 : bool.hashCode())) * 31) + (this.triggerWhen == null ? 0 : this.triggerWhen.hashCode());
            Float f = this.triggerDistanceMeters;
            int hashCode4 = hashCode3 * 31;
            int hashCode5 = ((hashCode4 + (f == null ? 0 : f.hashCode())) * 31) + (this.minimumRecurringSeconds != null ? this.minimumRecurringSeconds.hashCode() : 0);
            return (hashCode5 * 31) + this.content.hashCode();
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Attributes)) {
                return false;
            }
            Attributes attributes = (Attributes) other;
            if (!Intrinsics.areEqual(this.startDateTime, attributes.startDateTime) || !Intrinsics.areEqual(this.endDateTime, attributes.endDateTime) || !Intrinsics.areEqual(this.isForegroundOnly, attributes.isForegroundOnly) || !Intrinsics.areEqual(this.triggerWhen, attributes.triggerWhen) || !Intrinsics.areEqual(this.triggerDistanceMeters, attributes.triggerDistanceMeters) || !Intrinsics.areEqual(this.minimumRecurringSeconds, attributes.minimumRecurringSeconds) || !Intrinsics.areEqual(this.content, attributes.content)) {
                return false;
            }
            return true;
        }

        /**
         * Display text of a message. hashCode dereferences title and parse always sets it; body,
         * link and image may be null.
         */
        public static final class Content {
            public static final ContentCompanion Companion = new ContentCompanion();
            public final String link;
            public final String body;
            public final String title;
            public final Image image;

            public Content(String title, String body, String link, Image image) {
                this.title = title;
                this.body = body;
                this.link = link;
                this.image = image;
            }

            public final String toString() {
                return "Content(title=" + this.title + ", body=" + this.body + ", link=" + this.link + ", image=" + this.image + ")";
            }

            public final int hashCode() {
                String str2 = "";
                int iHashCode = (this.title.hashCode() * 31) + (this.body == null ? 0 : this.body.hashCode());
                String str3 = this.link;
                int hashCode = iHashCode * 31;
                // A null link is hashed as the empty string. equals still tells null and an empty
                // link apart, which keeps the equals/hashCode contract because equal objects still
                // hash alike.
                if (str3 == null) {
                    str3 = str2;
                }
                int hashCode2 = (hashCode + str3.hashCode()) * 31;
                Image image = this.image;
                return hashCode2 + (image != null ? image.hashCode() : 0);
            }

            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Content)) {
                    return false;
                }
                Content content = (Content) other;
                if (!Intrinsics.areEqual(this.title, content.title) || !Intrinsics.areEqual(this.body, content.body) || !Intrinsics.areEqual(this.link, content.link) || !Intrinsics.areEqual(this.image, content.image)) {
                    return false;
                }
                return true;
            }

            /**
             * Optional picture of the content: url is dereferenced by hashCode, and altText may be
             * null.
             */
            public static final class Image {
                public static final ImageCompanion Companion = new ImageCompanion();
                public final String altText;
                public final String url;

                public Image(String url, String altText) {
                    this.url = url;
                    this.altText = altText;
                }

                public final String toString() {
                    return "Image(url=" + this.url + ", alt_text=" + this.altText + ")";
                }

                public final int hashCode() {
                    int hashCode = this.url.hashCode() * 31;
                    String str = this.altText;
                    // Same substitution as for Content.link: a null altText is hashed as the empty
                    // string.
                    if (str == null) {
                        str = "";
                    }
                    return hashCode + str.hashCode();
                }

                public final boolean equals(Object other) {
                    if (this == other) {
                        return true;
                    }
                    if (!(other instanceof Image)) {
                        return false;
                    }
                    Image image = (Image) other;
                    if (!Intrinsics.areEqual(this.url, image.url) || !Intrinsics.areEqual(this.altText, image.altText)) {
                        return false;
                    }
                    return true;
                }

                public static final class ImageCompanion {
                }
            }

            public static final class ContentCompanion {
            }
        }

        public static final class AttributesCompanion {
        }
    }

    /**
     * The two reference lists of an item, each holding id/type pairs read from one key under the
     * relationships object.
     */
    public static final class Relationships {
        public static final RelationshipsCompanion Companion = new RelationshipsCompanion();
        public final Relationship beacons;
        public final Relationship geofences;

        public Relationships(Relationship beacons, Relationship geofences) {
            this.beacons = beacons;
            this.geofences = geofences;
        }

        public final String toString() {
            return "Relationships(beacons=" + this.beacons + ", geofences=" + this.geofences + ")";
        }

        public final int hashCode() {
            // Hashes the inner lists, which are the values Relationship.hashCode returns, so this
            // agrees with equals comparing the Relationship objects. A null beacons or geofences
            // throws here.
            int hashCode = this.beacons.data.hashCode() * 31;
            return this.geofences.data.hashCode() + hashCode;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Relationships)) {
                return false;
            }
            Relationships relationships = (Relationships) other;
            if (!Intrinsics.areEqual(this.beacons, relationships.beacons) || !Intrinsics.areEqual(this.geofences, relationships.geofences)) {
                return false;
            }
            return true;
        }

        public static final class RelationshipsCompanion {
        }
    }

    /**
     * Ordered list of id/type references taken from one "data" array.
     */
    public static final class Relationship {
        public static final RelationshipCompanion Companion = new RelationshipCompanion();
        public final ArrayList<RelationshipItem> data;

        /**
         * Stores the list passed in without copying it, so later changes to that list show through
         * here.
         */
        public Relationship(ArrayList<RelationshipItem> data) {
            this.data = data;
        }

        public final String toString() {
            return "Relationship(data=" + this.data + ")";
        }

        public final int hashCode() {
            return this.data.hashCode();
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Relationship)) {
                return false;
            }
            // ArrayList equality means the same size and pairwise equal elements in the same
            // order, so a reordered list is not equal.
            return this.data.equals(((Relationship) other).data);
        }

        public static final class RelationshipCompanion {
            // Reads every entry of the "data" array as an id/type pair.
            public static Relationship parse(String json) throws JsonProcessingException {
                ObjectMapper objectMapper = new ObjectMapper();
                // Expects an object holding a "data" array. If that key is absent, get returns
                // null and the check on the next line throws.
                JsonNode array = objectMapper.readTree(json).get("data");
                Intrinsics.checkNotNullExpressionValue(array, "get(...)");
                // Index range 0 until size: a three-element array gives indexes 0, 1 and 2, and an
                // empty array gives an empty list.
                IntRange intRange = RangesKt.until(0, array.size());
                // This is only a starting capacity; the list still grows past it.
                ArrayList<RelationshipItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(intRange, 10));
                Iterator it = intRange.iterator();
                while (it.hasNext()) {
                    // The range iterator is a primitive IntIterator, so nextInt yields the index
                    // without boxing. The element at that index is then serialized back to JSON
                    // text.
                    String itemJson = objectMapper.writeValueAsString(array.get(((IntIterator) it).nextInt()));
                    Intrinsics.checkNotNullExpressionValue(itemJson, "writeValueAsString(...)");
                    RelationshipItem.RelationshipItemCompanion relationshipItemCompanion = RelationshipItem.Companion;
                    relationshipItemCompanion.getClass();
                    // Each item is parsed inline. A missing "id" or "type" key makes get return
                    // null, and the asText call then throws.
                    JsonNode rootNode = new ObjectMapper().readTree(itemJson);
                    String id = rootNode.get("id").asText();
                    String type = rootNode.get("type").asText();
                    Intrinsics.checkNotNull(id);
                    Intrinsics.checkNotNull(type);
                    arrayList.add(new RelationshipItem(id, type));
                }
                return new Relationship(arrayList);
            }
        }
    }

    /**
     * Reference to a related record by id and type. hashCode dereferences both, and parse always
     * sets both.
     */
    public static final class RelationshipItem {
        public static final RelationshipItemCompanion Companion = new RelationshipItemCompanion();
        public final String id;
        public final String type;

        public RelationshipItem(String id, String type) {
            this.id = id;
            this.type = type;
        }

        public final String toString() {
            return "RelationshipItem(id=" + this.id + ", type=" + this.type + ")";
        }

        public final int hashCode() {
            // Example: id "a" and type "b" give 97 * 31 + 98 = 3105.
            int hashCode = this.id.hashCode() * 31;
            return this.type.hashCode() + hashCode;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RelationshipItem)) {
                return false;
            }
            RelationshipItem relationshipItem = (RelationshipItem) other;
            if (!Intrinsics.areEqual(this.id, relationshipItem.id) || !Intrinsics.areEqual(this.type, relationshipItem.type)) {
                return false;
            }
            return true;
        }

        public static final class RelationshipItemCompanion {
        }
    }

    /**
     * Builds a complete MessageResponseDataItem. Text that is not valid JSON throws
     * JsonProcessingException, and a missing required key throws when get returns null. A missing
     * optional attribute key leaves its field null.
     */
    public static final class DataItemCompanion {
        // Each nested object is written back to JSON and read again by its own mapper.
        public static MessageResponseDataItem parse(String json) throws JsonProcessingException {
            ObjectMapper objectMapper = new ObjectMapper();
            JsonNode jsonNodeReadTree = objectMapper.readTree(json);
            // id and type are required: a missing key gives a null node, and asText throws on it.
            String strAsText = jsonNodeReadTree.get("id").asText();
            Intrinsics.checkNotNullExpressionValue(strAsText, "asText(...)");
            String strAsText2 = jsonNodeReadTree.get("type").asText();
            Attributes.AttributesCompanion attributesCompanion2 = Attributes.Companion;
            String strWriteValueAsString = objectMapper.writeValueAsString(jsonNodeReadTree.get("attributes"));
            Intrinsics.checkNotNullExpressionValue(strWriteValueAsString, "writeValueAsString(...)");
            attributesCompanion2.getClass();
            ObjectMapper objectMapper2 = new ObjectMapper();
            JsonNode jsonNodeReadTree2 = objectMapper2.readTree(strWriteValueAsString);
            // For each optional setting, only an absent key gives null. A key present with JSON
            // null still gives a node, which asText, asBoolean or asLong then converts.
            JsonNode jsonNode = jsonNodeReadTree2.get("start_at");
            String startDateTime = jsonNode == null ? null : jsonNode.asText();
            JsonNode jsonNode2 = jsonNodeReadTree2.get("end_at");
            String endDateTime = jsonNode2 == null ? null : jsonNode2.asText();
            JsonNode jsonNode3 = jsonNodeReadTree2.get("foreground_only");
            // asBoolean converts non-boolean values instead of failing, so an unexpected value
            // still becomes a Boolean here rather than an error.
            Boolean boolValueOf = jsonNode3 == null ? null : Boolean.valueOf(jsonNode3.asBoolean());
            JsonNode jsonNode4 = jsonNodeReadTree2.get("trigger_when");
            String triggerWhen = jsonNode4 == null ? null : jsonNode4.asText();
            JsonNode jsonNode5 = jsonNodeReadTree2.get("trigger_distance_in_meters");
            // Unlike the as- methods, floatValue does not convert text: a quoted "25" reads as
            // 0.0, while the number 25 reads as 25.0.
            Float fValueOf = jsonNode5 == null ? null : Float.valueOf(jsonNode5.floatValue());
            JsonNode jsonNode6 = jsonNodeReadTree2.get("minimum_recurring_seconds");
            // asLong also parses numeric text, and falls back to 0 when it cannot.
            Long lValueOf = jsonNode6 == null ? null : Long.valueOf(jsonNode6.asLong());
            Attributes.Content.ContentCompanion contentCompanion = Attributes.Content.Companion;
            String strWriteValueAsString2 = objectMapper2.writeValueAsString(jsonNodeReadTree2.get("content"));
            Intrinsics.checkNotNullExpressionValue(strWriteValueAsString2, "writeValueAsString(...)");
            contentCompanion.getClass();
            ObjectMapper objectMapper3 = new ObjectMapper();
            JsonNode jsonNodeReadTree3 = objectMapper3.readTree(strWriteValueAsString2);
            // title is required, while body and link are optional.
            String title = jsonNodeReadTree3.get("title").asText();
            JsonNode jsonNode7 = jsonNodeReadTree3.get("body");
            String body = jsonNode7 == null ? null : jsonNode7.asText();
            JsonNode jsonNode8 = jsonNodeReadTree3.get("link");
            String link = jsonNode8 == null ? null : jsonNode8.asText();
            JsonNode jsonNode9 = jsonNodeReadTree3.get("image");
            String altText = null;
            Attributes.Content.Image image = null;
            // An image is built only when the key is present; when it is absent, the content keeps
            // a null image.
            if (jsonNode9 != null) {
                Attributes.Content.Image.ImageCompanion imageCompanion = Attributes.Content.Image.Companion;
                String strWriteValueAsString3 = objectMapper3.writeValueAsString(jsonNode9);
                Intrinsics.checkNotNullExpressionValue(strWriteValueAsString3, "writeValueAsString(...)");
                imageCompanion.getClass();
                JsonNode jsonNodeReadTree4 = new ObjectMapper().readTree(strWriteValueAsString3);
                // Inside the image, url is required and alt_text is optional.
                String url = jsonNodeReadTree4.get("url").asText();
                JsonNode jsonNodeRead = jsonNodeReadTree4.get("alt_text");
                if (jsonNodeRead != null) {
                    altText = jsonNodeRead.asText();
                }
                Intrinsics.checkNotNull(url);
                image = new Attributes.Content.Image(url, altText);
            }
            Intrinsics.checkNotNull(title);
            Attributes.Content content = new Attributes.Content(title, body, link, image);
            // The constructor order differs from the field declaration order: start, end,
            // foreground flag, trigger, distance, recurrence seconds, then content.
            Attributes attributes = new Attributes(startDateTime, endDateTime, boolValueOf, triggerWhen, fValueOf, lValueOf, content);
            // The relationships object must hold "beacons" and "geofences", each an object with a
            // "data" array that RelationshipCompanion.parse reads.
            String strWriteValueAsString4 = objectMapper.writeValueAsString(jsonNodeReadTree.get("relationships"));
            Intrinsics.checkNotNullExpressionValue(strWriteValueAsString4, "writeValueAsString(...)");
            Relationships.RelationshipsCompanion relationshipsCompanion = Relationships.Companion;
            relationshipsCompanion.getClass();
            ObjectMapper objectMapper4 = new ObjectMapper();
            JsonNode jsonNodeReadTree5 = objectMapper4.readTree(strWriteValueAsString4);
            Relationship.RelationshipCompanion relationshipCompanion = Relationship.Companion;
            String strWriteValueAsString5 = objectMapper4.writeValueAsString(jsonNodeReadTree5.get("beacons"));
            Intrinsics.checkNotNullExpressionValue(strWriteValueAsString5, "writeValueAsString(...)");
            relationshipCompanion.getClass();
            Relationship relationshipParse = Relationship.RelationshipCompanion.parse(strWriteValueAsString5);
            // Geofences are parsed the same way but independently, so the two lists may hold
            // different counts.
            String strWriteValueAsString6 = objectMapper4.writeValueAsString(jsonNodeReadTree5.get("geofences"));
            Intrinsics.checkNotNullExpressionValue(strWriteValueAsString6, "writeValueAsString(...)");
            Relationships relationships = new Relationships(relationshipParse, Relationship.RelationshipCompanion.parse(strWriteValueAsString6));
            // Meta carries fuller records: each entry of meta.beacons.data and meta.geofences.data
            // becomes a PlaceResponseItem that keeps its attributes as raw JSON.
            String strWriteValueAsString7 = objectMapper.writeValueAsString(jsonNodeReadTree.get("meta"));
            Intrinsics.checkNotNullExpressionValue(strWriteValueAsString7, "writeValueAsString(...)");
            Meta.MetaCompanion metaCompanion = Meta.Companion;
            metaCompanion.getClass();
            ObjectMapper objectMapper5 = new ObjectMapper();
            JsonNode rootNode = objectMapper5.readTree(strWriteValueAsString7);
            Beacons.BeaconsCompanion beaconsCompanion = Beacons.Companion;
            beaconsCompanion.getClass();
            ObjectMapper beaconsObjectMapper = new ObjectMapper();
            String strWriteValueAsString8 = objectMapper5.writeValueAsString(rootNode.get("beacons"));
            Intrinsics.checkNotNullExpressionValue(strWriteValueAsString8, "writeValueAsString(...)");
            // A missing "data" key under meta.beacons makes this check throw.
            JsonNode beaconNodes = beaconsObjectMapper.readTree(strWriteValueAsString8).get("data");
            Intrinsics.checkNotNull(beaconNodes);
            // Same index walk as in RelationshipCompanion.parse: n entries give indexes 0 to n-1,
            // and an empty array gives an empty list.
            IntRange beaconRange = RangesKt.until(0, beaconNodes.size());
            ArrayList<PlaceResponseItem> beaconsDataItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(beaconRange, 10));
            Iterator it = beaconRange.iterator();
            while (it.hasNext()) {
                String beaconJson = beaconsObjectMapper.writeValueAsString(beaconNodes.get(((IntIterator) it).nextInt()));
                Intrinsics.checkNotNullExpressionValue(beaconJson, "writeValueAsString(...)");
                PlaceResponseItem.PlaceResponseItemCompanion placeResponseItemCompanion = PlaceResponseItem.Companion;
                placeResponseItemCompanion.getClass();
                // Each beacon is serialized and passed to PlaceResponseItemCompanion.parse, which
                // re-reads it and requires id, type and attributes.
                beaconsDataItems.add(PlaceResponseItem.PlaceResponseItemCompanion.parse(beaconJson));
            }
            Beacons beacons2 = new Beacons(beaconsDataItems);
            Geofences.GeofencesCompanion geofencesCompanion = Geofences.Companion;
            geofencesCompanion.getClass();
            ObjectMapper geofencesObjectMapper = new ObjectMapper();
            String strWriteValueAsString9 = objectMapper5.writeValueAsString(rootNode.get("geofences"));
            Intrinsics.checkNotNullExpressionValue(strWriteValueAsString9, "writeValueAsString(...)");
            // The same steps as for beacons, applied to meta.geofences.data.
            JsonNode strWriteValueAsString10 = geofencesObjectMapper.readTree(strWriteValueAsString9).get("data");
            Intrinsics.checkNotNullExpressionValue(strWriteValueAsString10, "get(...)");
            IntRange geofenceRange = RangesKt.until(0, strWriteValueAsString10.size());
            ArrayList<PlaceResponseItem> geofencesDataItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(geofenceRange, 10));
            Iterator it2 = geofenceRange.iterator();
            while (it2.hasNext()) {
                String geofenceJson = geofencesObjectMapper.writeValueAsString(strWriteValueAsString10.get(((IntIterator) it2).nextInt()));
                Intrinsics.checkNotNullExpressionValue(geofenceJson, "writeValueAsString(...)");
                PlaceResponseItem.PlaceResponseItemCompanion placeResponseItemCompanion2 = PlaceResponseItem.Companion;
                placeResponseItemCompanion2.getClass();
                geofencesDataItems.add(PlaceResponseItem.PlaceResponseItemCompanion.parse(geofenceJson));
            }
            Geofences geofences = new Geofences(geofencesDataItems);
            // id and type come from the top level; the other three parts are the trees built
            // above.
            return new MessageResponseDataItem(strAsText, strAsText2, attributes, relationships, new Meta(beacons2, geofences));
        }
    }

    /**
     * Full beacon and geofence records attached to an item, as opposed to the id/type references
     * kept in Relationships.
     */
    public static final class Meta {
        public static final MetaCompanion Companion = new MetaCompanion();
        public final Beacons beacons;
        public final Geofences geofences;

        public Meta(Beacons beacons, Geofences geofences) {
            this.beacons = beacons;
            this.geofences = geofences;
        }

        public final int hashCode() {
            // Like Relationships.hashCode, this hashes the inner lists so it agrees with the
            // equality of Beacons and Geofences. A null part throws here.
            int hashCode = this.beacons.data.hashCode() * 31;
            return this.geofences.data.hashCode() + hashCode;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Meta)) {
                return false;
            }
            Meta meta = (Meta) other;
            if (!Intrinsics.areEqual(this.beacons, meta.beacons) || !Intrinsics.areEqual(this.geofences, meta.geofences)) {
                return false;
            }
            return true;
        }

        public final String toString() {
            return "Meta(beacons=" + this.beacons + ", geofences=" + this.geofences + ")";
        }

        public static final class MetaCompanion {
        }
    }

    /**
     * Ordered list of beacon records parsed from meta.beacons.data.
     */
    public static final class Beacons {
        public static final BeaconsCompanion Companion = new BeaconsCompanion();
        public final ArrayList<PlaceResponseItem> data;

        public Beacons(ArrayList<PlaceResponseItem> data) {
            this.data = data;
        }

        public final int hashCode() {
            return this.data.hashCode();
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Beacons)) {
                return false;
            }
            // Order-sensitive list comparison that relies on PlaceResponseItem.equals for each
            // pair of elements.
            return this.data.equals(((Beacons) other).data);
        }

        public final String toString() {
            return "Beacons(data=" + this.data + ")";
        }

        public static final class BeaconsCompanion {
        }
    }

    /**
     * Same shape as Beacons, filled from meta.geofences.data.
     */
    public static final class Geofences {
        public static final GeofencesCompanion Companion = new GeofencesCompanion();
        public final ArrayList<PlaceResponseItem> data;

        public Geofences(ArrayList<PlaceResponseItem> data) {
            this.data = data;
        }

        public final int hashCode() {
            return this.data.hashCode();
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Geofences)) {
                return false;
            }
            return this.data.equals(((Geofences) other).data);
        }

        public final String toString() {
            return "Geofences(data=" + this.data + ")";
        }

        public static final class GeofencesCompanion {
        }
    }
}
