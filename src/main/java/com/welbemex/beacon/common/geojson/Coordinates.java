/*
 * A latitude and longitude pair with value equality, plus a parser that builds one from a
 * GeoJSON-style node whose "coordinates" array lists longitude before latitude. The parser turns
 * every array element into a double, then takes the first two values in swapped order.
 */
package com.welbemex.beacon.common.geojson;

import app.range.IntProgressionIterator;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;


public final class Coordinates {

    public static final CoordinatesParser Companion = new CoordinatesParser();
    public final double latitude;
    public final double longitude;

    public static final class CoordinatesParser {
        // The coordinates array holds longitude first, then latitude.
        public static Coordinates parse(JsonNode jsonNode, ObjectMapper objectMapper) throws JsonProcessingException {
            // A missing "coordinates" field gives null here, and the size() call below then fails.
            JsonNode coordinatesNode = jsonNode.get("coordinates");
            IntRange indices = RangesKt.until(0, coordinatesNode.size());
            ArrayList values = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
            Iterator iterator = indices.iterator();
            while (iterator.hasNext()) {
                // Each element is written back to JSON text and parsed as a double, so a numeric
                // node 13.4 becomes "13.4"; a quoted string element keeps its quotes and makes
                // parseDouble throw NumberFormatException.
                String text = objectMapper.writeValueAsString(coordinatesNode.get(((IntIterator) iterator).nextInt()));
                values.add(Double.valueOf(Double.parseDouble(text)));
            }
            // For [13.4, 52.5] this gives latitude 52.5 and longitude 13.4; a third value such as
            // altitude is parsed but dropped, and fewer than two values throw
            // IndexOutOfBoundsException.
            return new Coordinates(((Number) values.get(1)).doubleValue(), ((Number) values.get(0)).doubleValue());
        }
    }

    public Coordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Coordinates)) {
            return false;
        }
        Coordinates coordinates = (Coordinates) obj;
        return Double.compare(this.latitude, coordinates.latitude) == 0 && Double.compare(this.longitude, coordinates.longitude) == 0;
    }

    public final int hashCode() {
        return Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) * 31);
    }

    public final String toString() {
        return "Coordinates(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
