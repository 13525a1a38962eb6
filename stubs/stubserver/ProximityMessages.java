/*
 * The proximity-messages API of the messaging server (stand-in), under a device registration's
 * messaging_url (<root>/kurogo/messaging):
 *
 *   GET  .../api/applications/<app_id>/<target_type>/proximity/messages   the application's messages
 *        as JSON:API items {id, type "proximity_message", attributes, relationships, meta}; each
 *        item's meta carries all the application's beacons (GeoJSON Point) and geofences (Circle)
 *   POST .../proximity/messages/<id>/views?platform=&device_id=&viewed_at=   records a view (204)
 *
 * Data: stubs/data/proximity/messages.json {"applications": {app_id: {messages, beacons,
 * geofences} | {"status": code}}}; an unknown application gives 404, an application with a
 * "status" answers that status. Views are kept in views ("<app_id> <message id> <device_id>").
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProximityMessages {
    public static final String PREFIX = "/kurogo/messaging/";
    public static Path dataFile = Paths.get("stubs/data/proximity/messages.json");
    public static final List<String> views = Collections.synchronizedList(new ArrayList<>());

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern PATH = Pattern.compile(
            "/kurogo/messaging/api/applications/([^/]+)/([^/]+)/proximity/messages(?:/([^/]+)/views)?/?");

    private ProximityMessages() {
    }

    public static void handle(HttpExchange exchange, String rest) throws IOException {
        Matcher m = PATH.matcher(rest);
        JsonNode app = m.matches() ? JSON.readTree(Files.readAllBytes(dataFile)).path("applications").get(m.group(1)) : null;
        if (app == null) {
            send(exchange, 404, errors(404, "No proximity API at " + rest));
        } else if (app.has("status")) {
            send(exchange, app.get("status").asInt(), errors(app.get("status").asInt(), "Messaging unavailable"));
        } else if (m.group(3) == null && "GET".equals(exchange.getRequestMethod())) {
            send(exchange, 200, messages(app));
        } else if (m.group(3) != null && "POST".equals(exchange.getRequestMethod()) && find(app, m.group(3)) != null) {
            views.add(m.group(1) + " " + m.group(3) + " " + query(exchange, "device_id"));
            send(exchange, 204, null);
        } else {
            send(exchange, 404, errors(404, "No such message"));
        }
    }

    private static ObjectNode messages(JsonNode app) {
        ObjectNode root = JSON.createObjectNode();
        ArrayNode data = root.putArray("data");
        for (JsonNode message : app.path("messages")) {
            ObjectNode item = data.addObject();
            item.put("id", message.path("id").asText());
            item.put("type", "proximity_message");
            ObjectNode attributes = message.deepCopy();
            attributes.remove(List.of("id", "beacons", "geofences"));
            item.set("attributes", attributes);
            ObjectNode relationships = item.putObject("relationships");
            ObjectNode meta = item.putObject("meta");
            for (String kind : new String[] {"beacons", "geofences"}) {
                ArrayNode links = relationships.putObject(kind).putArray("data");
                for (JsonNode id : message.path(kind)) {
                    links.addObject().put("id", id.asText()).put("type", kind.substring(0, kind.length() - 1));
                }
                ArrayNode places = meta.putObject(kind).putArray("data");
                for (Iterator<Map.Entry<String, JsonNode>> it = app.path(kind).fields(); it.hasNext(); ) {
                    Map.Entry<String, JsonNode> place = it.next();
                    ObjectNode p = places.addObject().put("id", place.getKey()).put("type", kind.substring(0, kind.length() - 1));
                    p.set("attributes", place.getValue());
                }
            }
        }
        return root;
    }

    private static JsonNode find(JsonNode app, String id) {
        for (JsonNode message : app.path("messages")) {
            if (message.path("id").asText().equals(id)) {
                return message;
            }
        }
        return null;
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static ObjectNode errors(int status, String title) {
        ObjectNode root = JSON.createObjectNode();
        root.putArray("errors").addObject().put("status", String.valueOf(status)).put("title", title);
        return root;
    }

    private static void send(HttpExchange exchange, int status, JsonNode body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : JSON.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.api+json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
