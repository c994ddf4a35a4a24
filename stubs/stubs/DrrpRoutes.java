// Stand-in for the kadastr.ua service's DRRP (state-register extract) calls, part of StandInServer: the list of a
// token's orders with their status, placing an order, and each done order's PDF. It works from its data file
// (stubs/stubs/server/drrp-orders.json, orders by the login of a user of users.json) and a real small PDF file
// beside it. A token that the server did not issue, or that has expired, gets 401.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DrrpRoutes {
    public static final String DATA_FILE = "stubs/stubs/server/drrp-orders.json";
    /** Paths under StandInServer.KADASTR_UA. */
    static final String LIST = "api/user/drrp", ORDER = "api/drrp/order", PDF = "api/drrp/pdf", FILE = "drrp/";

    private static final class Order {
        String id, login, cadNum, status, regNum, key;
        long date;
        boolean placed;
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final List<Order> orders = new ArrayList<>();
    private final long processingMillis;
    private final byte[] pdf;
    private int nextId = 9001;

    DrrpRoutes() throws IOException {
        Path file = Path.of(DATA_FILE);
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        processingMillis = data.get("processingSeconds").getAsLong() * 1000;
        pdf = Files.readAllBytes(file.resolveSibling(data.get("pdf").getAsString()));
        for (JsonElement e : data.getAsJsonArray("orders")) {
            Order order = gson.fromJson(e, Order.class);
            order.key = Long.toHexString(random.nextLong());
            orders.add(order);
        }
    }

    /** A test's (or the service's own) change of an order's status; a done order gets a registration number. */
    public synchronized void setStatus(String login, String cadNum, String status) {
        for (Order order : orders) {
            if (order.login.equalsIgnoreCase(login) && order.cadNum.equals(cadNum)) {
                order.status = status;
                if ("done".equals(status) && order.regNum == null) {
                    order.regNum = String.valueOf(1_000_000_000_000L + Math.floorMod(random.nextLong(), 9_000_000_000_000L));
                }
            }
        }
    }

    /** The status of the order for this parcel, or null if the user has none. */
    public synchronized String status(String login, String cadNum) {
        Order order = find(login, cadNum);
        return order == null ? null : order.status;
    }

    /** Answers [path] (below the kadastr.ua prefix); false if it is not a DRRP path. [login]: the token's user or null. */
    boolean handle(HttpExchange exchange, String path, Map<String, String> params, String login) throws IOException {
        if (path.startsWith(FILE)) {
            Order order = byFile(path.substring(FILE.length()), params.get("key"));
            if (order == null) {
                json(exchange, 404, StandInServer.kadastrUaAnswer(404, "no such extract"));
            } else {
                send(exchange, 200, "application/pdf", pdf);
            }
            return true;
        }
        if (!path.equals(LIST) && !path.equals(ORDER) && !path.equals(PDF)) {
            return false;
        }
        if (login == null) {
            json(exchange, 401, StandInServer.kadastrUaAnswer(401, "invalid or expired token"));
            return true;
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getHttpContext().getPath()
                + StandInServer.KADASTR_UA.substring(1) + FILE;
        if (path.equals(LIST)) {
            JsonArray items = new JsonArray();
            synchronized (this) {
                for (Order order : orders) {
                    if (order.login.equalsIgnoreCase(login)) {
                        items.add(item(process(order), base));
                    }
                }
            }
            json(exchange, 200, withItems(items));
        } else if (path.equals(ORDER)) {
            String cadNum = params.getOrDefault("cad_num", "").trim();
            if (cadNum.isEmpty()) {
                json(exchange, 400, StandInServer.kadastrUaAnswer(400, "cad_num is required"));
                return true;
            }
            JsonArray items = new JsonArray();
            items.add(item(place(login, cadNum), base));
            json(exchange, 200, withItems(items));
        } else {
            Order order = byId(login, params.get("ids[]"));
            if (order == null || !"done".equals(order.status)) {
                json(exchange, 404, StandInServer.kadastrUaAnswer(404, "no extract with this id"));
            } else {
                send(exchange, 200, "application/pdf", pdf);
            }
        }
        return true;
    }

    /** A new order starts waiting; an order for a parcel that ended in error is placed again; others stay. */
    private synchronized Order place(String login, String cadNum) {
        Order order = find(login, cadNum);
        if (order == null) {
            order = new Order();
            order.id = String.valueOf(nextId++);
            order.login = login;
            order.cadNum = cadNum;
            order.key = Long.toHexString(random.nextLong());
            orders.add(order);
        } else if (!"error".equals(order.status)) {
            return process(order);
        }
        order.status = "waiting";
        order.date = System.currentTimeMillis();
        order.placed = true;
        return order;
    }

    /** The service's own work: a waiting order placed through the API is done processingMillis after it was placed. */
    private Order process(Order order) {
        if (order.placed && "waiting".equals(order.status) && order.date + processingMillis <= System.currentTimeMillis()) {
            setStatus(order.login, order.cadNum, "done");
        }
        return order;
    }

    private Order find(String login, String cadNum) {
        for (Order order : orders) {
            if (order.login.equalsIgnoreCase(login) && order.cadNum.equals(cadNum)) {
                return order;
            }
        }
        return null;
    }

    private synchronized Order byId(String login, String id) {
        for (Order order : orders) {
            if (order.login.equalsIgnoreCase(login) && order.id.equals(id)) {
                return process(order);
            }
        }
        return null;
    }

    private synchronized Order byFile(String name, String key) {
        for (Order order : orders) {
            if ((order.id + ".pdf").equals(name) && order.key.equals(key) && "done".equals(order.status)) {
                return order;
            }
        }
        return null;
    }

    // ---- wire format: KadastrUaRespDrrpList {"status", "code", "data": {"items": [DrrpItemResp]}} ----

    private static JsonObject item(Order order, String base) {
        JsonObject item = new JsonObject();
        item.addProperty("id", order.id);
        item.addProperty("status", order.status);
        item.addProperty("date", order.date);
        JsonObject plot = new JsonObject();
        plot.addProperty("cad_num", order.cadNum);
        item.add("land_plot", plot);
        JsonArray realty = new JsonArray();
        if (order.regNum != null) {
            JsonObject r = new JsonObject();
            r.addProperty("regNum", order.regNum);
            realty.add(r);
        }
        JsonObject drrp = new JsonObject();
        drrp.add("realty", realty);
        item.add("drrp", drrp);
        if ("done".equals(order.status)) {
            item.addProperty("download_link", base + order.id + ".pdf?key=" + order.key);
        }
        return item;
    }

    private static JsonObject withItems(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("items", items);
        JsonObject body = StandInServer.kadastrUaAnswer(0, "");
        body.add("data", data);
        return body;
    }

    private void json(HttpExchange exchange, int status, JsonObject body) throws IOException {
        StandInServer.send(exchange, status, body);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
