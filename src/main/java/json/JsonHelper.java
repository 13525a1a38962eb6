/*
 * Wraps one shared Jackson ObjectMapper for parsing JSON, reading typed fields and building nodes.
 * Every field getter goes through getNode, so a null node, a missing field and a JSON null all
 * give null. Only a real value reaches Jackson's lenient conversions. mapArray walks arrays and
 * objects alike, and getMap copies an object's fields into an ordered string map.
 */
package json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.function.RowMapper;
import kotlin.jvm.functions.Function1;

/**
 * Reads and builds JSON with Jackson. The field getters return null when the field is missing or
 * JSON null, so callers tell "absent" from a value.
 */
public final class JsonHelper {
    /**
     * Used by every method here and reachable by all callers, so changing its settings changes
     * them all.
     */
    public static final ObjectMapper mapper = new ObjectMapper();

    private JsonHelper() {
    }

    /** Parses JSON text; null when it is null or not valid JSON. */
    public static JsonNode parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            return mapper.readTree(json);
        } catch (JsonProcessingException e) {
            return null;
        }
    }

    /** The field [key] of [node], or null when it is missing or JSON null. */
    public static JsonNode getNode(String key, JsonNode node) {
        if (node == null) {
            return null;
        }
        // get gives null for a missing field or for a node that is not an object; isNull also
        // catches an explicit null, so {"a": null} and {} both give null for "a".
        JsonNode value = node.get(key);
        return value == null || value.isNull() ? null : value;
    }

    public static String getString(String key, JsonNode node) {
        JsonNode value = getNode(key, node);
        return value == null ? null : value.asText();
    }

    public static String stringValue(String key, JsonNode node) {
        return getString(key, node);
    }

    public static Double getDouble(String key, JsonNode node) {
        JsonNode value = getNode(key, node);
        // asDouble parses numeric text, so "2.5" gives 2.5, while text that is no number gives
        // 0.0, not null.
        return value == null ? null : value.asDouble();
    }

    public static Float getFloat(String key, JsonNode node) {
        JsonNode value = getNode(key, node);
        return value == null ? null : (float) value.asDouble();
    }

    public static Long getLong(String key, JsonNode node) {
        JsonNode value = getNode(key, node);
        // asLong truncates, so 2.9 gives 2.
        return value == null ? null : value.asLong();
    }

    public static Boolean getBoolean(String key, JsonNode node) {
        JsonNode value = getNode(key, node);
        // True for the text "true" and for a non-zero number; other text gives false.
        return value == null ? null : value.asBoolean();
    }

    /**
     * Each element of a JSON array, or each field of a JSON object (a Map.Entry of its name and
     * value), mapped; empty for any other node.
     */
    public static <T> List<T> mapArray(JsonNode node, Function1<? super JsonNode, ? extends T> mapper) {
        List<T> list = new ArrayList<>();
        if (node != null && node.isArray()) {
            for (JsonNode element : node) {
                list.add(mapper.invoke(element));
            }
        } else if (node != null && node.isObject()) {
            for (Iterator<Map.Entry<String, JsonNode>> fields = node.fields(); fields.hasNext(); ) {
                // The raw call hands a Map.Entry<String, JsonNode> to a mapper typed for JsonNode,
                // so mappers used on objects must expect the entry.
                list.add((T) ((Function1) mapper).invoke(fields.next()));
            }
        }
        // A new mutable list on each call; a null or scalar node gives an empty one.
        return list;
    }

    public static <T> List<T> mapArray(JsonNode node, RowMapper<? super JsonNode, ? extends T> mapper) {
        // A raw function, so an object's fields (Map.Entry, not JsonNode) pass through as well.
        Function1 function = input -> ((RowMapper) mapper).invoke(input);
        return mapArray(node, function);
    }

    public static <T> List<T> mapElements(JsonNode node, Function1<? super JsonNode, ? extends T> mapper) {
        return mapArray(node, mapper);
    }

    /** The fields of a JSON object as strings, in order. */
    public static Map<String, String> getMap(JsonNode node) {
        Map<String, String> map = new LinkedHashMap<>();
        if (node != null && node.isObject()) {
            Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> field = fields.next();
                // A JSON null value stays null in the map, and scalars become their text, so 1
                // gives "1".
                map.put(field.getKey(), field.getValue().isNull() ? null : field.getValue().asText());
            }
        }
        return map;
    }

    public static JsonNode toJsonNode(Map<?, ?> map) {
        return mapper.valueToTree(map);
    }

    /** A new JSON object, filled by [builder]. */
    public static ObjectNode createNode(RowMapper<? super ObjectNode, ?> builder) {
        ObjectNode node = mapper.createObjectNode();
        // The builder's return value is ignored; only its changes to the node count.
        builder.invoke(node);
        return node;
    }
}
