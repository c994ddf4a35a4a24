// Stand-in for the app's servers, which can't be reached here: the app's own API (OAuth2 token endpoint and
// the cadastre access check, base URL from the Firebase node v1clientdata2), the kadastr.ua service (user by
// token and click count, base URL from the node kadastrInfo) and the internet check. One JDK HTTP server on
// 127.0.0.1 that works from its data file (stubs/stubs/server/users.json): it checks the passwords and the
// tokens it issued itself, and counts clicks per user. StandIns starts it and points the app at it.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {
    /** The data file; the system property overrides the default (relative to the working directory). */
    public static final String DATA_PROPERTY = "stubs.server.users";
    public static final String DATA_FILE = "stubs/stubs/server/users.json";

    /** Path prefixes of the services on this server. */
    public static final String SOFTFARM = "/softfarm/", KADASTR_UA = "/kadastrua/", INTERNET = "/internet/";

    /** Error codes of the app's protocol. */
    public static final int NO_ACCESS = 1000, SERVER_ERROR = 500, NO_CADASTRE = 1002;

    /** Tokens handed out by a login or a refresh. */
    public record Tokens(String accessToken, String refreshToken, long expiresIn) {
    }

    static final class User {
        long id;
        String login, password, name, type;
        Boolean kadastrAccess;
        boolean kadastrService = true, mobileAccess = true;
        int clickLimit;
        int clicks;
    }

    static final class Grant {
        final User user;
        final String service, accessToken, refreshToken;
        final long expiresAt;

        Grant(User user, String service, String accessToken, String refreshToken, long expiresAt) {
            this.user = user;
            this.service = service;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.expiresAt = expiresAt;
        }
    }

    private static final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    final List<User> users = new ArrayList<>();
    private final String clientId, clientSecret;
    private final long accessSeconds;
    private final Map<String, Grant> byAccess = new HashMap<>();
    private final Map<String, Grant> byRefresh = new HashMap<>();
    private final HttpServer http;
    /** The account endpoints (login, user data, registration, orders): AccountRoutes. */
    public final AccountRoutes accounts;
    private final ExecutorService executor;
    private final ParcelRoutes parcels;
    private final DrrpRoutes drrp = new DrrpRoutes();

    /** Reads the data file and starts serving on 127.0.0.1, on a free port. */
    public StandInServer() throws IOException {
        Path file = Path.of(System.getProperty(DATA_PROPERTY, DATA_FILE));
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonObject client = data.getAsJsonObject("client");
        clientId = client == null ? null : client.get("id").getAsString();
        clientSecret = client == null ? null : client.get("secret").getAsString();
        accessSeconds = data.has("accessTokenSeconds") ? data.get("accessTokenSeconds").getAsLong() : 3600;
        for (JsonElement e : data.getAsJsonArray("users")) {
            users.add(gson.fromJson(e, User.class));
        }
        parcels = new ParcelRoutes(clientId, token -> { // the signed-in methods refuse what the access check refuses
            JsonObject answer = checkAccess(token);
            return answer.has("errors") ? answer.getAsJsonArray("errors").get(0).getAsJsonObject().get("message").getAsString() : null;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        accounts = new AccountRoutes(this, file.resolveSibling("partners.json"));
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The cadastral services (parcels, tiles) of this server. */
    public ParcelRoutes parcels() {
        return parcels;
    }

    public String clientId() {
        return clientId;
    }

    public String clientSecret() {
        return clientSecret;
    }

    /** Logs a user in as the user's own service would (what a test does instead of the login screen); null if refused. */
    public synchronized Tokens login(String login, String password) {
        User user = user(login, password);
        return user == null ? null : issue(user, serviceOf(user));
    }

    /** The DRRP orders of kadastr.ua (for a test to read or change their state). */
    public DrrpRoutes drrp() {
        return drrp;
    }

    /** The clicks that kadastr.ua has counted for this user. */
    public synchronized int clickCount(String login) {
        for (User user : users) {
            if (user.login.equalsIgnoreCase(login)) {
                return user.clicks;
            }
        }
        return 0;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (DriveRoutes.handle(exchange)) {
                return;
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                try (InputStream in = exchange.getRequestBody()) {
                    params.putAll(form(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                }
            }
            String bearer = exchange.getRequestHeaders().getFirst("Authorization");
            if (bearer != null && bearer.regionMatches(true, 0, "Bearer ", 0, 7)) {
                bearer = bearer.substring(7).trim();
            } else {
                bearer = null;
            }
            try {
                if (accounts.handle(exchange, path, params, bearer)) {
                    // served by AccountRoutes
                } else if (path.startsWith(INTERNET)) {
                    exchange.sendResponseHeaders(204, -1);
                } else if (path.startsWith(NewsRoutes.PREFIX)) {
                    NewsRoutes.handle(exchange, path);
                } else if (path.equals(SOFTFARM + "oauth/token")) {
                    token(exchange, params);
                } else if (path.equals(SOFTFARM + "api/cadastral/check-access")) {
                    send(exchange, 200, checkAccess(params.get("access_token")));
                } else if (path.equals(KADASTR_UA + "api/user")) {
                    send(exchange, 200, userByToken(bearer));
                } else if (path.equals(KADASTR_UA + "api/user/click-count")) {
                    send(exchange, 200, clickCount(bearer, params.get("click_count")));
                } else if (path.startsWith(KADASTR_UA) && drrp.handle(exchange, path.substring(KADASTR_UA.length()), params, account(bearer))) {
                    return;
                } else if (!parcels.serve(exchange, path, params)) {
                    send(exchange, 404, baseError(404, "no such method: " + path));
                }
            } catch (RuntimeException e) {
                send(exchange, 500, baseError(SERVER_ERROR, String.valueOf(e)));
            }
        }
    }

    /** OAuth2 token endpoint: grant_type password (username, password) or refresh_token, with the app's client. */
    private synchronized void token(HttpExchange exchange, Map<String, String> p) throws IOException {
        if (clientId != null && !(clientId.equals(p.get("client_id")) && clientSecret.equals(p.get("client_secret")))) {
            send(exchange, 401, baseError(NO_ACCESS, "invalid_client"));
            return;
        }
        Tokens tokens = null;
        if ("password".equals(p.get("grant_type"))) {
            User user = user(p.get("username"), p.get("password"));
            if (user != null && SOFTFARM.equals(serviceOf(user))) {
                tokens = issue(user, SOFTFARM);
            }
        } else if ("refresh_token".equals(p.get("grant_type"))) {
            Grant old = byRefresh.get(String.valueOf(p.get("refresh_token")));
            if (old != null && SOFTFARM.equals(old.service)) {
                byRefresh.remove(old.refreshToken);
                byAccess.remove(old.accessToken);
                tokens = issue(old.user, old.service);
            }
        } else {
            send(exchange, 400, baseError(NO_ACCESS, "unsupported_grant_type"));
            return;
        }
        if (tokens == null) {
            send(exchange, 400, baseError(NO_ACCESS, "invalid_grant"));
            return;
        }
        send(exchange, 200, tokenAnswer(tokens));
    }

    /** The OAuth2 answer: {"data": {"access_token", "refresh_token", "token_type", "expires_in"}}. */
    static JsonObject tokenAnswer(Tokens tokens) {
        JsonObject auth = new JsonObject();
        auth.addProperty("access_token", tokens.accessToken());
        auth.addProperty("refresh_token", tokens.refreshToken());
        auth.addProperty("token_type", "Bearer");
        auth.addProperty("expires_in", tokens.expiresIn());
        JsonObject body = new JsonObject();
        body.add("data", auth);
        return body;
    }

    /** BaseResp: {"data": {"email", "access": true}} or {"errors": [{"code", "message"}]}. */
    private synchronized JsonObject checkAccess(String accessToken) {
        Grant grant = grant(accessToken, SOFTFARM);
        int code = grant == null ? NO_ACCESS : accessCode(grant.user);
        if (code != 0) {
            return baseError(code, message(code, grant == null));
        }
        JsonObject data = new JsonObject();
        data.addProperty("email", grant.user.login);
        data.addProperty("access", true);
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    /** KadastrUaResp: {"status": "ok"|"error", "code", "message", "email"}. */
    private synchronized JsonObject userByToken(String bearer) {
        Grant grant = grant(bearer, KADASTR_UA);
        int code = grant == null ? NO_ACCESS : accessCode(grant.user);
        JsonObject body = kadastrUaAnswer(code, message(code, grant == null));
        if (grant != null) {
            body.addProperty("email", grant.user.login);
            body.addProperty("id", grant.user.id);
            body.addProperty("name", grant.user.name);
        }
        return body;
    }

    /** Adds the uploaded clicks to the user's count; KadastrUaRespClickCount: {"status", "code", "message", "clickCount"}. */
    private synchronized JsonObject clickCount(String bearer, String clicks) {
        Grant grant = grant(bearer, KADASTR_UA);
        if (grant == null) {
            return kadastrUaAnswer(NO_ACCESS, message(NO_ACCESS, true));
        }
        User user = grant.user;
        user.clicks += clicks == null || clicks.isEmpty() ? 0 : Math.max(0, Integer.parseInt(clicks.trim()));
        int code = accessCode(user);
        String message = message(code, false);
        if (code == 0 && user.clickLimit > 0 && user.clicks > user.clickLimit) {
            code = NO_ACCESS;
            message = "click limit of " + user.clickLimit + " reached";
        }
        JsonObject body = kadastrUaAnswer(code, message);
        body.addProperty("clickCount", user.clicks);
        return body;
    }

    // ---- accounts and tokens ----

    private User user(String login, String password) {
        for (User user : users) {
            if (user.login.equalsIgnoreCase(String.valueOf(login).trim())) {
                return user.password.equals(password) ? user : null;
            }
        }
        return null;
    }

    /** The login of the account that holds this access token (issued by either service, not expired), or null. */
    private synchronized String account(String accessToken) {
        Grant grant = accessToken == null ? null : byAccess.get(accessToken);
        return grant == null || grant.expiresAt < System.currentTimeMillis() ? null : grant.user.login;
    }

    private static String serviceOf(User user) {
        return "kadastr_ua".equals(user.type) ? KADASTR_UA : SOFTFARM;
    }

    /** 0 when the account may use the cadastre, else the error code its data gives. */
    private static int accessCode(User user) {
        if (!user.kadastrService) {
            return NO_CADASTRE;
        }
        if (user.kadastrAccess == null) {
            return SERVER_ERROR;
        }
        return user.kadastrAccess ? 0 : NO_ACCESS;
    }

    private static String message(int code, boolean badToken) {
        if (badToken) {
            return "invalid or expired token";
        }
        switch (code) {
            case 0: return "";
            case NO_ACCESS: return "no access to the cadastre";
            case NO_CADASTRE: return "no cadastre service for this account";
            default: return "access data of this account unavailable";
        }
    }

    Tokens issue(User user, String service) {
        String access = randomToken(), refresh = randomToken();
        Grant grant = new Grant(user, service, access, refresh, System.currentTimeMillis() + accessSeconds * 1000);
        byAccess.put(access, grant);
        byRefresh.put(refresh, grant);
        return new Tokens(access, refresh, accessSeconds);
    }

    /** The grant of an access token this server issued for [service] and that has not expired or been replaced. */
    Grant grant(String accessToken, String service) {
        Grant grant = accessToken == null ? null : byAccess.get(accessToken);
        if (grant == null || !grant.service.equals(service) || grant.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return grant;
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02x", b));
        }
        return s.toString();
    }

    // ---- wire format ----

    static JsonObject baseError(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return body;
    }

    static JsonObject kadastrUaAnswer(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", code == 0 ? "ok" : "error");
        body.addProperty("code", code);
        body.addProperty("message", message);
        return body;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Answers with the JSON body (no body for HEAD); the routes' one way of sending JSON. */
    static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
