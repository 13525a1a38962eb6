/*
 * The Communicate (message centre) API of the messaging server (stand-in), under a device
 * registration's messaging_url (<root>/kurogo/messaging), for devices the server registered:
 *
 *   GET    .../api/applications/<app_id>/<target_type>/devices/android/<device_id>/messages
 *          the messages of the channels the device is subscribed to, newest first (JSON:API items
 *          {id, type "message", attributes {text, updated_at, channel}})
 *   GET    .../devices/android/<device_id>/subscriptions            the device's channels
 *   GET    .../devices/android/<device_id>/available_subscriptions  opt-in channels it is not in
 *   POST   .../devices/android/<device_id>/subscriptions/<channel>  opts in (an opt-in channel)
 *   DELETE .../devices/android/<device_id>/subscriptions/<channel>  opts out (public ones stay)
 *
 * Channel lists are {"meta": {total_count}, "links": {self, first, next, last}, "data": [{id,
 * type optin_channel|public_channel, attributes {name}}]}; opting in or out answers the device's
 * new subscriptions. Data: stubs/data/communicate.json {"applications": {app_id: {channels,
 * messages}}}; a message was sent "minutes_before_first_request" before the device first asked
 * for its messages (kept in firstRequest). A device starts in the public channels; its
 * subscriptions are kept in subscriptions (device id -> channel ids). An unknown application or
 * device gives 404.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Communicate {
    public static Path dataFile = Paths.get("stubs/data/communicate.json");
    /** When each device first asked for its messages: device id -> time. */
    public static final Map<String, Instant> firstRequest = new ConcurrentHashMap<>();
    /** Each device's channels: device id -> channel ids. */
    public static final Map<String, Set<String>> subscriptions = new ConcurrentHashMap<>();

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern PATH = Pattern.compile(
            "/kurogo/messaging/api/applications/([^/]+)/([^/]+)/devices/android/([^/]+)/(messages|subscriptions|available_subscriptions)(?:/([^/]+))?/?");

    private Communicate() {
    }

    public static boolean handles(String rest) {
        return PATH.matcher(rest).matches();
    }

    public static void handle(HttpExchange exchange, String rest, Collection<ObjectNode> registrations) throws IOException {
        Matcher m = PATH.matcher(rest);
        m.matches();
        JsonNode app = JSON.readTree(Files.readAllBytes(dataFile)).path("applications").get(m.group(1));
        String device = m.group(3);
        String method = exchange.getRequestMethod();
        if (app == null || registrations.stream().noneMatch(r -> device.equals(r.path("device_id").asText()))) {
            send(exchange, 404, errors(404, "No such application or device"));
            return;
        }
        Set<String> mine = subscriptions.computeIfAbsent(device, d -> {
            Set<String> channels = new LinkedHashSet<>();
            app.path("channels").forEach(c -> { if (c.path("type").asText().equals("public_channel")) channels.add(c.path("id").asText()); });
            return channels;
        });
        String self = exchange.getRequestURI().toString();
        String list = m.group(4);
        String channelId = m.group(5);
        if (channelId == null && "GET".equals(method) && list.equals("messages")) {
            send(exchange, 200, messages(app, mine, firstRequest.computeIfAbsent(device, d -> Instant.now())));
        } else if (channelId == null && "GET".equals(method)) {
            send(exchange, 200, channels(app, self, c -> mine.contains(c.path("id").asText()) != list.equals("available_subscriptions")
                    && (list.equals("subscriptions") || c.path("type").asText().equals("optin_channel"))));
        } else if (channelId != null && list.equals("subscriptions") && ("POST".equals(method) || "DELETE".equals(method))) {
            JsonNode channel = null;
            for (JsonNode c : app.path("channels")) {
                if (c.path("id").asText().equals(channelId)) channel = c;
            }
            if (channel == null) {
                send(exchange, 404, errors(404, "No such channel"));
            } else if (!channel.path("type").asText().equals("optin_channel")) {
                send(exchange, 403, errors(403, "Public channels can't be left or joined"));
            } else {
                if ("POST".equals(method)) mine.add(channelId); else mine.remove(channelId);
                send(exchange, 200, channels(app, self.substring(0, self.lastIndexOf('/')), c -> mine.contains(c.path("id").asText())));
            }
        } else {
            send(exchange, 405, errors(405, method + " not allowed here"));
        }
    }

    private static ObjectNode messages(JsonNode app, Set<String> channels, Instant first) {
        List<JsonNode> shown = new ArrayList<>();
        app.path("messages").forEach(message -> { if (channels.contains(message.path("channel").asText())) shown.add(message); });
        shown.sort((a, b) -> Long.compare(a.path("minutes_before_first_request").asLong(), b.path("minutes_before_first_request").asLong()));
        ObjectNode root = JSON.createObjectNode();
        ArrayNode data = root.putArray("data");
        for (JsonNode message : shown) {
            ObjectNode item = data.addObject().put("id", message.path("id").asText()).put("type", "message");
            item.putObject("attributes").put("text", message.path("text").asText())
                    .put("updated_at", first.minusSeconds(60 * message.path("minutes_before_first_request").asLong()).toString())
                    .put("channel", message.path("channel").asText());
        }
        return root;
    }

    private static ObjectNode channels(JsonNode app, String self, java.util.function.Predicate<JsonNode> shown) {
        ObjectNode root = JSON.createObjectNode();
        ArrayNode data = JSON.createArrayNode();
        for (JsonNode channel : app.path("channels")) {
            if (shown.test(channel)) {
                ObjectNode item = data.addObject().put("id", channel.path("id").asText()).put("type", channel.path("type").asText());
                item.putObject("attributes").put("name", channel.path("name").asText());
            }
        }
        root.putObject("meta").put("total_count", data.size());
        root.putObject("links").put("self", self).put("first", self).putNull("next").put("last", self);
        root.set("data", data);
        return root;
    }

    private static ObjectNode errors(int status, String title) {
        ObjectNode root = JSON.createObjectNode();
        root.putArray("errors").addObject().put("status", String.valueOf(status)).put("title", title);
        return root;
    }

    private static void send(HttpExchange exchange, int status, JsonNode body) throws IOException {
        byte[] bytes = JSON.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.api+json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
