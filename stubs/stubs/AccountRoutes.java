// Stand-in for the account endpoints of the app's servers (part of StandInServer, same users file): the password
// login of the app's server and of kadastr.ua (unknown account, wrong password and no mobile access told apart),
// the logged-in user's data, the registration confirmed with a time-based code from the OAuth2 client secret, and
// the land-management orders with their partners (stubs/stubs/server/partners.json). Accounts and orders made
// here live in memory for the server's run; the data file is not written.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AccountRoutes {
    /** Paths of the app's server (under StandInServer.SOFTFARM) chosen here, as the code names none. */
    public static final String USER = "api/user", CONFIRM = "api/open/registration/confirm",
            PARTNERS = "api/land-management/partners", ORDER = "api/land-management/order";
    /** Error codes of the login answers: no such account, wrong password, no access from the mobile app. */
    public static final int UNKNOWN = 404, WRONG_PASSWORD = 401, NO_MOBILE = 403;

    private final StandInServer server;
    private final JsonArray partners;
    private final List<JsonObject> orders = new ArrayList<>();
    private int failOrders, refusedOrders;

    AccountRoutes(StandInServer server, Path partnersFile) throws IOException {
        this.server = server;
        JsonArray list = new JsonArray();
        if (Files.isRegularFile(partnersFile)) {
            try (Reader reader = Files.newBufferedReader(partnersFile, StandardCharsets.UTF_8)) {
                list = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("partners");
            }
        }
        partners = list;
    }

    /** The orders taken so far (for a test to read). */
    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    /** How many orders were answered with 503 (failNextOrders). */
    public synchronized int refusedOrders() {
        return refusedOrders;
    }

    /** The next [n] orders are answered with 503, as a busy server would (a test's own call). */
    public synchronized void failNextOrders(int n) {
        failOrders = n;
    }

    /** True if the request was one of these endpoints (and is answered). */
    boolean handle(HttpExchange exchange, String path, Map<String, String> p, String bearer) throws IOException {
        String soft = StandInServer.SOFTFARM, ua = StandInServer.KADASTR_UA;
        if (path.equals(soft + "oauth/token") && "password".equals(p.get("grant_type"))) {
            passwordLogin(exchange, p);
        } else if (path.equals(soft + USER)) {
            userData(exchange, bearer != null ? bearer : p.get("access_token"));
        } else if (path.equals(ua + "api/login")) {
            kadastrUaLogin(exchange, p);
        } else if (path.equals(soft + CONFIRM)) {
            server.send(exchange, 200, confirm(p));
        } else if (path.equals(soft + PARTNERS)) {
            JsonObject body = new JsonObject();
            body.add("data", partners);
            server.send(exchange, 200, body);
        } else if (path.equals(soft + ORDER)) {
            order(exchange, p);
        } else {
            return false;
        }
        return true;
    }

    // ---- login ----

    private synchronized void passwordLogin(HttpExchange exchange, Map<String, String> p) throws IOException {
        if (!server.clientId().equals(p.get("client_id")) || !server.clientSecret().equals(p.get("client_secret"))) {
            server.send(exchange, 401, StandInServer.baseError(StandInServer.NO_ACCESS, "invalid_client"));
            return;
        }
        StandInServer.User user = find(p.get("username"), false);
        int code = check(user, p.get("password"));
        if (code != 0) {
            server.send(exchange, code, StandInServer.baseError(code, message(code)));
            return;
        }
        server.send(exchange, 200, StandInServer.tokenAnswer(server.issue(user, StandInServer.SOFTFARM)));
    }

    /** KadastrUaResp: {"status": "ok", "token", "email"} or {"status": "error", "code", "message"}. */
    private synchronized void kadastrUaLogin(HttpExchange exchange, Map<String, String> p) throws IOException {
        StandInServer.User user = find(p.get("email"), true);
        int code = check(user, p.get("password"));
        JsonObject body = new JsonObject();
        body.addProperty("status", code == 0 ? "ok" : "error");
        body.addProperty("code", code);
        body.addProperty("message", message(code));
        if (code == 0) {
            body.addProperty("token", server.issue(user, StandInServer.KADASTR_UA).accessToken());
            body.addProperty("email", user.login);
        }
        server.send(exchange, 200, body);
    }

    /** The account of this login on one service (kadastr.ua or the app's server), or null. */
    private StandInServer.User find(String login, boolean kadastrUa) {
        for (StandInServer.User user : server.users) {
            if (user.login.equalsIgnoreCase(String.valueOf(login).trim()) && "kadastr_ua".equals(user.type) == kadastrUa) {
                return user;
            }
        }
        return null;
    }

    private static int check(StandInServer.User user, String password) {
        if (user == null) {
            return UNKNOWN;
        }
        if (!user.password.equals(password)) {
            return WRONG_PASSWORD;
        }
        return user.mobileAccess ? 0 : NO_MOBILE;
    }

    private static String message(int code) {
        switch (code) {
            case 0: return "";
            case UNKNOWN: return "no account with this email";
            case WRONG_PASSWORD: return "wrong password";
            default: return "this account has no access from the mobile app";
        }
    }

    /** {"data": {"id", "email", "name"}} of the token's user (either service), or 401. */
    private synchronized void userData(HttpExchange exchange, String token) throws IOException {
        StandInServer.Grant grant = server.grant(token, StandInServer.SOFTFARM);
        if (grant == null) {
            server.send(exchange, 401, StandInServer.baseError(StandInServer.NO_ACCESS, "invalid or expired token"));
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", grant.user.id);
        data.addProperty("email", grant.user.login);
        data.addProperty("name", grant.user.name);
        JsonObject body = new JsonObject();
        body.add("data", data);
        server.send(exchange, 200, body);
    }

    // ---- registration ----

    /** Checks the time-based code against the client secret and creates the account; {"status": "true"|"false"}. */
    private synchronized JsonObject confirm(Map<String, String> p) {
        String email = String.valueOf(p.get("email")).trim(), password = String.valueOf(p.get("password"));
        List<String> errors = new ArrayList<>();
        if (!server.clientId().equals(p.get("client_id"))) {
            errors.add("unknown client");
        } else if (!code(server.clientSecret(), System.currentTimeMillis() / 1000L / 30L).equals(p.get("code"))) {
            errors.add("wrong or expired confirmation code");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.add("invalid email");
        } else if (find(email, false) != null) {
            errors.add("an account with this email exists");
        }
        if (password.length() < 6) {
            errors.add("the password is shorter than 6 characters");
        }
        JsonObject body = new JsonObject();
        if (!errors.isEmpty()) {
            JsonArray list = new JsonArray();
            for (String e : errors) {
                list.add(StandInServer.baseError(400, e).getAsJsonArray("errors").get(0));
            }
            body.addProperty("status", "false");
            body.add("errors", list);
            return body;
        }
        StandInServer.User user = new StandInServer.User();
        long id = 0;
        for (StandInServer.User u : server.users) {
            id = Math.max(id, u.id);
        }
        user.id = id + 1;
        user.login = email;
        user.password = password;
        user.name = (String.valueOf(p.get("first_name")) + " " + String.valueOf(p.get("last_name"))).trim();
        user.type = "softfarm";
        user.kadastrAccess = false; // a new account has no cadastre access until it is granted
        server.users.add(user);
        JsonObject data = new JsonObject();
        data.addProperty("id", user.id);
        body.addProperty("status", "true");
        body.add("data", data);
        return body;
    }

    /** The 6-digit TOTP (RFC 6238, HMAC-SHA1) of the secret's first 16 Base32 letters for this 30 s step. */
    static String code(String secret, long step) {
        String letters = secret.replaceAll("[^A-Za-z2-7]", "");
        letters = letters.substring(0, Math.min(16, letters.length())).toUpperCase(Locale.ROOT);
        byte[] key = new byte[letters.length() * 5 / 8];
        int buffer = 0, bits = 0, n = 0;
        for (char c : letters.toCharArray()) {
            buffer = buffer << 5 | (c >= 'A' ? c - 'A' : c - '2' + 26);
            bits += 5;
            if (bits >= 8) {
                key[n++] = (byte) (buffer >> (bits - 8));
                bits -= 8;
            }
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "RAW"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int at = hash[hash.length - 1] & 0xf;
            int value = (hash[at] & 0x7f) << 24 | (hash[at + 1] & 0xff) << 16 | (hash[at + 2] & 0xff) << 8 | hash[at + 3] & 0xff;
            return String.format("%06d", value % 1_000_000);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- land-management orders ----

    /** Takes an order: cadnumber, name, email, phone, partner, comment and files (file_name[]/file_data[] base64). */
    private synchronized void order(HttpExchange exchange, Map<String, String> p) throws IOException {
        if (failOrders > 0) {
            failOrders--;
            refusedOrders++;
            server.send(exchange, 503, StandInServer.baseError(StandInServer.SERVER_ERROR, "busy, try again"));
            return;
        }
        List<String> errors = new ArrayList<>();
        for (String field : new String[] {"cadnumber", "name", "email", "phone", "partner"}) {
            if (p.get(field) == null || p.get(field).trim().isEmpty()) {
                errors.add("missing " + field);
            }
        }
        if (!errors.isEmpty()) {
            server.send(exchange, 400, StandInServer.baseError(400, String.join(", ", errors)));
            return;
        }
        JsonObject order = new JsonObject();
        for (String field : new String[] {"cadnumber", "name", "email", "phone", "partner", "comment"}) {
            order.addProperty(field, p.get(field));
        }
        JsonArray files = new JsonArray();
        for (int i = 0; p.containsKey("file_name" + i); i++) {
            JsonObject file = new JsonObject();
            file.addProperty("name", p.get("file_name" + i));
            file.addProperty("size", Base64.getDecoder().decode(String.valueOf(p.get("file_data" + i))).length);
            files.add(file);
        }
        order.add("files", files);
        order.addProperty("id", orders.size() + 1);
        orders.add(order);
        JsonObject body = new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("id", orders.size());
        body.add("data", data);
        server.send(exchange, 200, body);
    }
}
