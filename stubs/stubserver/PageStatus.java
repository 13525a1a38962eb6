/*
 * Pages of a site that answer with one of Kurogo's own statuses instead of 200 (sites.json, a
 * site's "statusPages": {path: {"status": n, "location": path}}): 600 sends the app on to the
 * page at "location" (a Location header under the site's root), 601 asks it to load its content
 * again, 603 comes with a page the app shows.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

final class PageStatus {
    private PageStatus() {
    }

    static boolean handles(JsonNode site, String rest) {
        return site.path("statusPages").has(rest);
    }

    static void handle(HttpExchange exchange, JsonNode site, String root, String rest) throws IOException {
        JsonNode entry = site.path("statusPages").get(rest);
        int status = entry.path("status").asInt();
        if (entry.has("location")) {
            exchange.getResponseHeaders().set("Location", root + entry.get("location").asText());
        }
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        byte[] body = ("<!DOCTYPE html><html><head><title>" + status + "</title></head><body><p>Status " + status
                + " for " + rest + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
