/*
 * A Function1 that reads one JSON link object into a (group, url) pair.
 */
package api.sequencer;

import com.fasterxml.jackson.databind.JsonNode;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Mapper of reply parts, chosen by kind; kind 2 turns one siteconfig navigationGroupLinks item
 * ({"group", "url"}) into a (group, url) pair.
 */
public final class ResponseMapper implements Function1 {
    public final int kind;

    public ResponseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        // Every call takes this path, whatever kind holds; input must be a JsonNode, or the cast
        // throws ClassCastException.
        JsonNode link = (JsonNode) input;
        // A missing or null group or url gives a null half: {"group":"a"} gives (a, null).
        return new Pair(text(link, "group"), text(link, "url"));
    }

    private static String text(JsonNode node, String key) {
        JsonNode value = node.get(key);
        return value == null || value.isNull() ? null : value.asText();
    }
}
