/*
 * The login token API of the stand-in (hello's authentication.externalLoginTokenAPI), what a
 * biometric login kept on the device opens:
 *
 *   GET|POST <root>/kurogo/logintoken.json?token=<token>
 *
 * signs in the account holding the token (accounts.json "loginToken", the token the server gave it
 * for biometric login): a new session cookie and the login reply {"type":"login","loggedIn":true,
 * "username"}; an unknown token gives error 7. Each token login is noted in the server's seen list
 * as "token login <username>".
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class LoginTokens {
    static final String PATH = "/kurogo/logintoken.json";

    private LoginTokens() {
    }

    static void handle(HttpExchange exchange, String token, JsonNode accounts, Map<String, String> sessions, List<String> seen)
            throws IOException {
        ObjectMapper json = new ObjectMapper();
        ObjectNode root = json.createObjectNode();
        String username = null;
        for (JsonNode account : accounts.path("accounts")) {
            if (token != null && token.equals(account.path("loginToken").asText(null))) {
                username = account.path("username").asText();
            }
        }
        if (username == null) {
            ObjectNode error = root.putObject("error");
            error.put("code", 7);
            error.put("title", "Login failed");
            error.put("message", "The login token is not known.");
        } else {
            String session = UUID.randomUUID().toString();
            sessions.put(session, username);
            seen.add("token login " + username);
            exchange.getResponseHeaders().add("Set-Cookie", "kgo_session=" + session + "; Path=/");
            root.put("command", "login");
            ObjectNode response = root.putObject("response");
            response.put("type", "login");
            response.put("loggedIn", true);
            response.put("username", username);
        }
        byte[] body = json.writeValueAsBytes(root);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
