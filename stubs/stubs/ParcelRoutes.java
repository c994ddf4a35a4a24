// Stand-in for the cadastral servers (the app's cadastral API and tile API, the public WMS hosts), which can't be
// reached here: StandInServer hands it the requests of those hosts (the host setting maps them to the server). It
// works from its data file (stubs/stubs/server/parcels.json): parcel lookups by point (point in polygon), by
// cadastral number (centre, details), the polygon queue (recorded), and map tiles drawn from the parcels' outlines.
package stubs;

import static stubs.StandInServer.send;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.imageio.ImageIO;

public final class ParcelRoutes {
    public static final String DATA_PROPERTY = "stubs.server.parcels";
    public static final String DATA_FILE = "stubs/stubs/server/parcels.json";

    /** The hosts the code names for these services; StandIns maps each to the server. */
    public static final String[] HOSTS = {"cadastral-api.example", "agro-portal.example", "api.example", "service.example",
            "tiles-api.example", "m1.land.gov.ua", "m2.land.gov.ua", "service.geoportalua.com",
            "geoproxy1.kadastr-ua.com", "geoproxy2.kadastr-ua.com"};

    /** The lookup sources, as recorded in {@link #lookups()}. */
    public static final String NSDI = "nsdi", PAID = "paid", LOCATION = "location", DETAILS = "details", CENTER = "center";

    private static final double R = 6378137.0;

    private final class Parcel {
        final String number, area, purpose, ownership;
        final double[][] polygon; // lat, lng

        Parcel(JsonObject o) {
            number = o.get("cadastralNumber").getAsString();
            area = o.get("area").getAsString();
            purpose = o.get("purpose").getAsString();
            ownership = o.get("ownership").getAsString();
            JsonArray points = o.getAsJsonArray("polygon");
            polygon = new double[points.size()][];
            for (int i = 0; i < points.size(); i++) {
                JsonArray p = points.get(i).getAsJsonArray();
                polygon[i] = new double[] {p.get(0).getAsDouble(), p.get(1).getAsDouble()};
            }
        }

        /** Ray casting: whether (lat, lng) lies inside the polygon. */
        boolean contains(double lat, double lng) {
            boolean inside = false;
            for (int i = 0, j = polygon.length - 1; i < polygon.length; j = i++) {
                double yi = polygon[i][0], xi = polygon[i][1], yj = polygon[j][0], xj = polygon[j][1];
                if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) {
                    inside = !inside;
                }
            }
            return inside;
        }

        /** The centre of the polygon's vertices. */
        double[] center() {
            double lat = 0, lng = 0;
            for (double[] p : polygon) {
                lat += p[0];
                lng += p[1];
            }
            return new double[] {lat / polygon.length, lng / polygon.length};
        }

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("cadastralNumber", number);
            o.addProperty("area", area);
            o.addProperty("purpose", purpose);
            o.addProperty("ownership", ownership);
            double[] c = center();
            o.addProperty("lat", c[0]);
            o.addProperty("lng", c[1]);
            JsonArray points = new JsonArray();
            for (double[] p : polygon) {
                JsonArray point = new JsonArray();
                point.add(p[0]);
                point.add(p[1]);
                points.add(point);
            }
            o.add("polygon", points);
            return o;
        }
    }

    private final List<Parcel> parcels = new ArrayList<>();
    private final String clientId;
    private final Function<String, String> tokenRefusal;
    private final List<String> lookups = new ArrayList<>();
    private final List<String> queued = new ArrayList<>();
    private int tiles;

    /** clientId: the client the open methods accept (null: any); tokenRefusal: why an access token is refused, null if it isn't. */
    public ParcelRoutes(String clientId, Function<String, String> tokenRefusal) throws IOException {
        this.clientId = clientId;
        this.tokenRefusal = tokenRefusal;
        try (Reader reader = Files.newBufferedReader(Path.of(System.getProperty(DATA_PROPERTY, DATA_FILE)), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("parcels")) {
                parcels.add(new Parcel(e.getAsJsonObject()));
            }
        }
    }

    /** The lookups asked so far, "source number-or-empty" each (source: NSDI, PAID, LOCATION, DETAILS, CENTER). */
    public synchronized List<String> lookups() {
        return new ArrayList<>(lookups);
    }

    /** The cadastral numbers added to the polygon queue. */
    public synchronized List<String> queued() {
        return new ArrayList<>(queued);
    }

    /** How many map tiles were drawn. */
    public synchronized int tilesServed() {
        return tiles;
    }

    /** Answers the request if it is one of these services' (true), else leaves it (false). */
    public boolean serve(HttpExchange exchange, String path, Map<String, String> p) throws IOException {
        String bbox = p.containsKey("BBOX") ? p.get("BBOX") : p.get("bbox");
        // Any request with a BBOX on a wms, tiles or /export path is drawn as a map image,
        // whatever its REQUEST parameter; an OGC WMS answers GetFeatureInfo, which also carries a
        // BBOX, with feature data rather than an image.
        if (bbox != null && (path.contains("wms") || path.contains("tiles") || path.endsWith("/export"))) {
            tile(exchange, bbox, p);
            return true;
        }
        if (!path.contains("/cadastral/")) {
            return false;
        }
        boolean open = path.startsWith("/api/open/");
        String refusal = open ? clientId != null && !clientId.equals(p.get("clientId")) ? "unknown clientId" : null
                : tokenRefusal.apply(p.get("access_token"));
        if (refusal != null) {
            send(exchange, 401, error(refusal));
            return true;
        }
        String number = p.get("cadastralNumber");
        JsonObject body = new JsonObject();
        if (path.endsWith("/add-to-cadastral-polygon-queue")) {
            synchronized (this) {
                queued.add(number);
            }
            body.addProperty("data", true);
        } else if (path.endsWith("/find-center-by-cadastral-number")) {
            Parcel parcel = byNumber(CENTER, number);
            JsonObject center = null;
            if (parcel != null) {
                center = new JsonObject();
                center.addProperty("lat", parcel.center()[0]);
                center.addProperty("lng", parcel.center()[1]);
            }
            body.add("data", center == null ? JsonNull.INSTANCE : center);
        } else if (path.endsWith("/land-plot-info")) {
            Parcel parcel = byNumber(DETAILS, number);
            body.add("data", parcel == null ? JsonNull.INSTANCE : parcel.json());
        } else if (path.endsWith("/find-by-location")) {
            String source = path.contains("/nsdi/") ? NSDI : path.contains("/reserve/") ? PAID : LOCATION;
            Parcel parcel = at(source, Double.parseDouble(p.get("lat")), Double.parseDouble(p.get("lng")));
            if (source.equals(NSDI)) { // the public register's record: a list, as its WMS feature info gives it
                JsonArray records = new JsonArray();
                if (parcel != null) {
                    JsonObject record = new JsonObject();
                    record.addProperty("cadnum", parcel.number);
                    record.addProperty("ownership", parcel.ownership);
                    record.addProperty("purpose", parcel.purpose);
                    record.addProperty("area", parcel.area);
                    records.add(record);
                }
                body.add("data", records);
            } else {
                body.add("data", parcel == null ? JsonNull.INSTANCE : parcel.json());
            }
        } else {
            send(exchange, 404, error("no such method: " + path));
            return true;
        }
        send(exchange, 200, body);
        return true;
    }

    private synchronized Parcel at(String source, double lat, double lng) {
        for (Parcel parcel : parcels) {
            if (parcel.contains(lat, lng)) {
                lookups.add(source + " " + parcel.number);
                return parcel;
            }
        }
        lookups.add(source + " ");
        return null;
    }

    private synchronized Parcel byNumber(String source, String number) {
        lookups.add(source + " " + number);
        for (Parcel parcel : parcels) {
            if (parcel.number.equals(number == null ? null : number.trim())) {
                return parcel;
            }
        }
        return null;
    }

    /** A transparent PNG of the requested size with the outlines of the parcels in the BBOX (EPSG:3857 metres). */
    private void tile(HttpExchange exchange, String bbox, Map<String, String> p) throws IOException {
        // The BBOX is always read as EPSG:3857 metres in minX,minY,maxX,maxY order, and the
        // CRS/SRS, LAYERS and FORMAT parameters are ignored, so every reply is PNG; a WMS server
        // reads the box in the requested CRS and answers in the requested format.
        String[] b = bbox.split(",");
        double minX = Double.parseDouble(b[0]), minY = Double.parseDouble(b[1]);
        double maxX = Double.parseDouble(b[2]), maxY = Double.parseDouble(b[3]);
        int width = size(p, "WIDTH", "width", 0), height = size(p, "HEIGHT", "height", 1);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xE6, 0x51, 0x00));
        g.setStroke(new BasicStroke(2f));
        for (Parcel parcel : parcels) {
            Path2D.Double outline = new Path2D.Double();
            for (int i = 0; i < parcel.polygon.length; i++) {
                double x = Math.toRadians(parcel.polygon[i][1]) * R;
                double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(parcel.polygon[i][0]) / 2)) * R;
                double px = (x - minX) / (maxX - minX) * width, py = (maxY - y) / (maxY - minY) * height;
                if (i == 0) outline.moveTo(px, py); else outline.lineTo(px, py);
            }
            outline.closePath();
            g.draw(outline);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        synchronized (this) {
            tiles++;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** The image size from WIDTH/HEIGHT (either case) or SIZE ("w,h"); 256 if none. */
    private static int size(Map<String, String> p, String upper, String lower, int sizeIndex) {
        String v = p.containsKey(upper) ? p.get(upper) : p.get(lower);
        if (v == null && p.containsKey("SIZE")) {
            v = p.get("SIZE").split(",")[sizeIndex];
        }
        // A missing size gives 256 here, whereas WMS makes WIDTH and HEIGHT mandatory in a GetMap
        // request.
        return v == null ? 256 : Integer.parseInt(v.trim());
    }

    private static JsonObject error(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        body.add("data", JsonNull.INSTANCE);
        return body;
    }
}
