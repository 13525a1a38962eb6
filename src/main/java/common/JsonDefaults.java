/*
 * Static helpers that read a theme value from a Jackson node and fall back to a default when the
 * value is absent or cannot be parsed.
 */
package common;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Reads theme values from JSON nodes with fallbacks: a missing or unreadable value gives the
 * default.
 */
public final class JsonDefaults {
    private JsonDefaults() {
    }

    /**
     * The node's int value (a number, or text holding one); otherwise the default, or the
     * fallback when the default is null.
     */
    public static Integer intOr(JsonNode node, Integer defaultValue, Integer fallback) {
        if (node != null && !node.isNull()) {
            if (node.isNumber()) {
                // asInt truncates a fractional number: 2.9 gives 2.
                return node.asInt();
            }
            if (node.isTextual()) {
                try {
                    // The text is trimmed first, so " 42 " gives 42, while "4.5" or "12px" fails
                    // and falls through.
                    return Integer.parseInt(node.asText().trim());
                } catch (NumberFormatException ignored) {
                    // not a number: use the default
                }
            }
        }
        // When both are null the result is null, so callers that unbox it need a non-null
        // fallback.
        return defaultValue != null ? defaultValue : fallback;
    }

    /** The colour the node's text names ("#rrggbb", "#aarrggbb" or a colour name), else the default. */
    public static int colorOr(JsonNode node, Integer defaultValue) {
        if (node != null && node.isTextual()) {
            try {
                return Color.parseColor(node.asText().trim());
            } catch (IllegalArgumentException ignored) {
                // not a colour: use the default
            }
        }
        // The default is unboxed for the int result, so it must not be null here.
        return defaultValue;
    }

    /** The colour of the first of the keys that the theme node holds a readable colour under, else the default. */
    public static int firstColorOr(JsonNode theme, int defaultValue, String... keys) {
        if (theme != null) {
            // Keys are tried in order, and a key with unreadable text is skipped. With keys a and
            // b, where a is "nope" and b is "#336699", b's colour is returned; no keys gives the
            // default.
            for (String key : keys) {
                JsonNode value = theme.get(key);
                if (value != null && value.isTextual()) {
                    try {
                        return Color.parseColor(value.asText().trim());
                    } catch (IllegalArgumentException ignored) {
                        // try the next key
                    }
                }
            }
        }
        return defaultValue;
    }
}
