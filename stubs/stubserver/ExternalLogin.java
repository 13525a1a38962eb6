/*
 * The site's login page as the browser the app opens for a login (TabLoginActivity: Custom Tab or
 * the system browser) sees it, that is with the app's return address in the query:
 *
 *   GET  <root>/login?_kgologin_native_return_url=<return>&...   the login form (it posts back to the same URL)
 *   POST <root>/login?...  username, password                     signs in (new session cookie) and answers
 *        302 to <return>, carrying the page to go back to (_kgologin_referer_url, else _kgologin_from_url,
 *        else the site's home) as _kgologin_return_url: a string extra "S._kgologin_return_url=..;end"
 *        when <return> is an intent: URL, else a query parameter
 *
 * A wrong user name or password shows the form again. Each sign-in is noted in seen as
 * "browser login <username>". A <return> in the app's own scheme (the in-app browser's login,
 * KurogoStubServer.LOGIN_RETURN) gets the form of a login page shown in the app instead: it goes to
 * <return> with the login API and the page to go back to, and the app POSTs the login itself.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class ExternalLogin {
    static final String RETURN = "_kgologin_native_return_url";

    private ExternalLogin() {
    }

    static boolean handles(String rest, Map<String, List<String>> params) {
        return rest.equals("/login") && params.containsKey(RETURN);
    }

    static void handle(HttpExchange exchange, Map<String, List<String>> params, String root, JsonNode accounts,
            Map<String, String> sessions, List<String> seen) throws IOException {
        String username = first(params, "username");
        String password = first(params, "password");
        boolean known = false;
        for (JsonNode account : accounts.path("accounts")) {
            known |= account.path("username").asText().equals(username) && account.path("password").asText().equals(password);
        }
        String back = first(params, "_kgologin_referer_url");
        if (back == null || back.isEmpty()) {
            back = first(params, "_kgologin_from_url");
        }
        if (back == null || back.isEmpty()) {
            back = root + "/home";
        }
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod()) && known) {
            String session = UUID.randomUUID().toString();
            sessions.put(session, username);
            seen.add("browser login " + username);
            String target = first(params, RETURN);
            String value = URLEncoder.encode(back, StandardCharsets.UTF_8.name());
            if (target.contains("#Intent;")) {
                target = (target.endsWith(";end") ? target.substring(0, target.length() - 3) : target) + "S._kgologin_return_url=" + value + ";end";
            } else {
                target = target + (target.contains("?") ? "&" : "?") + "_kgologin_return_url=" + value;
            }
            exchange.getResponseHeaders().add("Set-Cookie", "kgo_session=" + session + "; Path=/");
            exchange.getResponseHeaders().set("Location", target);
            exchange.sendResponseHeaders(302, -1);
            return;
        }
        String form = first(params, RETURN).startsWith(KurogoStubServer.LOGIN_RETURN) ? KurogoStubServer.loginForm(first(params, RETURN), root, back)
                : "<form method=\"post\"><input name=\"username\"><input name=\"password\" type=\"password\"><button type=\"submit\">Sign in</button></form>";
        String html = "<!DOCTYPE html><html><body>" + form + "</body></html>";
        byte[] body = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String first(Map<String, List<String>> params, String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
