/*
 * Holds the device's push registration and round-trips it through JSON under the reply's
 * snake_case keys. toJson writes all seven fields and fromJson reads them back, so a cached
 * registration comes back equal to the one stored. fromJson returns null rather than throwing for
 * text it can't parse. Equality covers every field, while toString leaves out the pass key and the
 * token.
 */
package api.sequencer;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Objects;

/**
 * The device's push registration, from the register reply (device_id, pass_key, messaging_url,
 * app_id, target_type, token, token_expires); cached as JSON with the same keys.
 */
public final class MessagingRegistration {
    public final String deviceId;
    public final String passKey;
    public final String messagingUrl;
    public final String appId;
    public final String targetType;
    public final String token;
    /**
     * A boxed Long so that an absent expiry can be null rather than 0.
     */
    public final Long tokenExpires;

    public MessagingRegistration(String deviceId, String passKey, String messagingUrl, String appId, String targetType,
                                 String token, Long tokenExpires) {
        this.deviceId = deviceId;
        this.passKey = passKey;
        this.messagingUrl = messagingUrl;
        this.appId = appId;
        this.targetType = targetType;
        this.token = token;
        this.tokenExpires = tokenExpires;
    }

    /** Reads the cached registration JSON back; null when it can't be read. */
    public static MessagingRegistration fromJson(String json) {
        try {
            JsonNode node = new ObjectMapper().readTree(json);
            // token_expires is kept only when it can convert to a long: 3600 gives 3600L, while
            // the string "3600" or a missing key gives null.
            JsonNode expires = node.get("token_expires");
            return new MessagingRegistration(text(node, "device_id"), text(node, "pass_key"), text(node, "messaging_url"),
                    text(node, "app_id"), text(node, "target_type"), text(node, "token"),
                    expires != null && expires.canConvertToLong() ? expires.asLong() : null);
        } catch (Exception e) {
            // For any parse failure the caller gets null, never an exception.
            return null;
        }
    }

    /** The registration as the JSON that {@link #fromJson} reads. */
    public static String toJson(MessagingRegistration registration) {
        // Jackson's put stores a null value as JSON null, and text() reads that back as null, so
        // null fields survive the round trip through fromJson.
        return json.JsonHelper.createNode(node -> node.put("device_id", registration.deviceId).put("pass_key", registration.passKey)
                .put("messaging_url", registration.messagingUrl).put("app_id", registration.appId)
                .put("target_type", registration.targetType).put("token", registration.token)
                .put("token_expires", registration.tokenExpires)).toString();
    }

    private static String text(JsonNode node, String key) {
        JsonNode value = node.get(key);
        return value == null || value.isNull() ? null : value.asText();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MessagingRegistration)) return false;
        MessagingRegistration other = (MessagingRegistration) obj;
        // Compares all seven fields, passKey and token included, though toString shows neither.
        return Objects.equals(deviceId, other.deviceId) && Objects.equals(passKey, other.passKey)
                && Objects.equals(messagingUrl, other.messagingUrl) && Objects.equals(appId, other.appId)
                && Objects.equals(targetType, other.targetType) && Objects.equals(token, other.token)
                && Objects.equals(tokenExpires, other.tokenExpires);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceId, passKey, messagingUrl, appId, targetType, token, tokenExpires);
    }

    @Override
    public String toString() {
        return "MessagingRegistration(deviceId=" + deviceId + ", messagingUrl=" + messagingUrl + ", appId=" + appId
                + ", targetType=" + targetType + ", tokenExpires=" + tokenExpires + ")";
    }
}
