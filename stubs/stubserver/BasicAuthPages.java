/*
 * A site's staff pages, whose part behind HTTP basic authentication the web view asks the user for
 * (the app's basic-auth dialog):
 *
 *   GET  <root>/staff           a page showing <root>/staff/roster in a frame
 *   GET  <root>/staff/roster    401 with WWW-Authenticate: Basic realm="<site title> staff" unless the
 *                               Authorization header names an account of accounts.json with its
 *                               password; then the roster page, noted in seen as "basic auth <username>"
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

final class BasicAuthPages {
    private BasicAuthPages() {
    }

    static boolean handles(String rest) {
        return rest.equals("/staff") || rest.equals("/staff/roster");
    }

    static void handle(HttpExchange exchange, String rest, String root, JsonNode site, JsonNode accounts, List<String> seen) throws IOException {
        String title = site.path("title").asText();
        if (rest.equals("/staff")) {
            send(exchange, 200, "<!DOCTYPE html><html><head><title>" + title + " staff</title></head><body><h1>Staff</h1>"
                    + "<iframe src=\"" + root + "/staff/roster\"></iframe></body></html>");
            return;
        }
        String user = user(exchange.getRequestHeaders().getFirst("Authorization"), accounts);
        if (user == null) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"" + title + " staff\"");
            send(exchange, 401, "<!DOCTYPE html><html><body><p>Sign in to see the staff roster.</p></body></html>");
            return;
        }
        seen.add("basic auth " + user);
        send(exchange, 200, "<!DOCTYPE html><html><body><h1>" + title + " staff roster</h1><p>Signed in as " + user + "</p></body></html>");
    }

    /** The account the Basic credentials name, when its password matches; else null. */
    private static String user(String authorization, JsonNode accounts) {
        // Only the exact "Basic " prefix is accepted. HTTP treats auth scheme names
        // case-insensitively, but here a "basic" header gets a 401.
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String pair;
        try {
            pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = pair.indexOf(':');
        if (colon < 0) {
            return null;
        }
        String username = pair.substring(0, colon);
        String password = pair.substring(colon + 1);
        for (JsonNode account : accounts.path("accounts")) {
            if (account.path("username").asText().equals(username) && account.path("password").asText().equals(password)) {
                return username;
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String html) throws IOException {
        byte[] body = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
