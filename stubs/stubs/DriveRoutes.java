// Stand-in for Google Drive's REST API v3 (a server that can't be had here): the calls the app's Drive client makes
// (list by query, create a folder, resumable upload, download), served by StandInServer under PREFIX. Each account's
// files live in a folder on this machine (system property "drive.dir", default target/drive): <id>.json holds the
// metadata (name, mimeType, parents), <id>.bin the content.
package stubs;

import static stubs.StandInServer.send;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.GZIPInputStream;

/**
 * Serves a local imitation of Drive v3 file calls: handle checks the bearer token, maps it to the
 * account's folder, then, under one class-wide lock, routes to list, create or get. A resumable
 * upload keeps its metadata in sessions between the POST that opens it and the PUT that carries
 * the content, which then goes through create like a plain POST.
 */
public final class DriveRoutes {
    /** The path the host setting maps www.googleapis.com to. */
    public static final String PREFIX = "/google/";
    public static final String DIR_PROPERTY = "drive.dir";
    private static final Pattern CLAUSE = Pattern.compile("\\s*(?:(\\w+)\\s*(=|!=)\\s*(?:'((?:[^'\\\\]|\\\\.)*)'|(\\w+))|'([^']*)'\\s+in\\s+parents)\\s*");
    private static final Gson GSON = new Gson();
    private static final Map<String, JsonObject> sessions = new HashMap<>();

    private DriveRoutes() {
    }

    /** The folder of the account's files. */
    public static Path folder(String account) {
        return Path.of(System.getProperty(DIR_PROPERTY, "target/drive"), account.replaceAll("[^\\w.@-]", "_"));
    }

    /** Serves the exchange if its path is under PREFIX; false otherwise. */
    static boolean handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.startsWith(PREFIX)) {
            return false;
        }
        path = path.substring(PREFIX.length() - 1);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = "Bearer standin-";
        // Any bearer token that begins with "standin-" is accepted, and the rest of it names the
        // account folder, unlike Drive, which checks OAuth tokens.
        if (auth == null || !auth.startsWith(token) || auth.length() == token.length()) {
            error(ex, 401, "Login Required");
            return true;
        }
        Path dir = folder(auth.substring(token.length()));
        Files.createDirectories(dir);
        String method = ex.getRequestMethod();
        synchronized (DriveRoutes.class) {
            if (path.equals("/drive/v3/files") && method.equals("GET")) {
                list(ex, dir, q.getOrDefault("q", ""));
            } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
                send(ex, 200, create(dir, body(ex), null));
            } else if (path.matches("(/download)?/drive/v3/files/\\w+") && method.equals("GET")) { // download: the media path
                get(ex, dir, path.substring(path.lastIndexOf('/') + 1), "media".equals(q.get("alt")));
            } else if (path.equals("/upload/drive/v3/files") && method.equals("POST") && "resumable".equals(q.get("uploadType"))) {
                String id = UUID.randomUUID().toString();
                String text = new String(read(ex), StandardCharsets.UTF_8);
                sessions.put(id, text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject());
                ex.getResponseHeaders().set("Location", "http://" + ex.getRequestHeaders().getFirst("Host") + PREFIX
                        + "upload/drive/v3/files?uploadType=resumable&upload_id=" + id);
                ex.sendResponseHeaders(200, -1);
            } else if (path.equals("/upload/drive/v3/files") && method.equals("PUT") && sessions.containsKey(q.get("upload_id"))) {
                send(ex, 200, create(dir, sessions.remove(q.get("upload_id")), read(ex)));
            } else {
                error(ex, 400, "not served here: " + method + " " + path);
            }
        }
        return true;
    }

    private static void list(HttpExchange ex, Path dir, String q) throws IOException {
        List<String[]> clauses = new ArrayList<>(); // {field, op, value}
        // Only and-joined clauses of =, != and 'id' in parents are understood; Drive's query
        // language also has or, not, contains and comparisons, which get 400 here.
        for (String part : q.isBlank() ? new String[0] : q.split("(?i)\\s+and\\s+")) {
            Matcher m = CLAUSE.matcher(part);
            if (!m.matches()) {
                error(ex, 400, "Invalid Value: " + q);
                return;
            }
            clauses.add(m.group(5) != null ? new String[] {"parents", "in", m.group(5)}
                    : new String[] {m.group(1), m.group(2), m.group(3) != null ? m.group(3).replaceAll("\\\\(.)", "$1") : m.group(4)});
        }
        List<JsonObject> files = new ArrayList<>();
        try (Stream<Path> all = Files.list(dir)) {
            for (Path p : (Iterable<Path>) all.sorted()::iterator) {
                if (p.toString().endsWith(".json")) {
                    JsonObject file = JsonParser.parseString(Files.readString(p)).getAsJsonObject();
                    if (clauses.stream().allMatch(c -> matches(file, c))) {
                        files.add(file);
                    }
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("kind", "drive#fileList");
        out.add("files", GSON.toJsonTree(files));
        send(ex, 200, out);
    }

    private static boolean matches(JsonObject file, String[] c) {
        if (c[1].equals("in")) {
            return file.has("parents") && file.getAsJsonArray("parents").toString().contains("\"" + c[2] + "\"");
        }
        // No file is ever trashed in this stub, so trashed = false matches every file and trashed
        // = true none.
        if (c[0].equals("trashed")) {
            return c[1].equals("=") == "false".equals(c[2]);
        }
        String value = file.has(c[0]) ? file.get(c[0]).getAsString() : null;
        return c[1].equals("=") == c[2].equals(value);
    }

    private static JsonObject create(Path dir, JsonObject metadata, byte[] content) throws IOException {
        JsonObject file = new JsonObject();
        file.addProperty("kind", "drive#file");
        file.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        file.addProperty("name", metadata.has("name") ? metadata.get("name").getAsString() : "Untitled");
        file.addProperty("mimeType", metadata.has("mimeType") ? metadata.get("mimeType").getAsString() : "application/octet-stream");
        if (metadata.has("parents")) {
            file.add("parents", metadata.get("parents"));
        }
        String id = file.get("id").getAsString();
        Files.write(dir.resolve(id + ".bin"), content == null ? new byte[0] : content);
        Files.writeString(dir.resolve(id + ".json"), file.toString());
        return file;
    }

    private static void get(HttpExchange ex, Path dir, String id, boolean media) throws IOException {
        Path meta = dir.resolve(id.replaceAll("[^\\w]", "") + ".json");
        if (!Files.isRegularFile(meta)) {
            error(ex, 404, "File not found: " + id);
        } else if (!media) {
            send(ex, 200, JsonParser.parseString(Files.readString(meta)).getAsJsonObject());
        } else {
            byte[] data = Files.readAllBytes(dir.resolve(id + ".bin"));
            String range = ex.getRequestHeaders().getFirst("Range"); // bytes=FIRST-LAST, as the client's downloader asks
            int from = 0, to = data.length - 1;
            Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range);
            if (m.matches()) {
                from = Math.min(Integer.parseInt(m.group(1)), data.length);
                to = m.group(2).isEmpty() ? to : (int) Math.min(Long.parseLong(m.group(2)), to);
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            }
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            int length = Math.max(0, to - from + 1);
            ex.sendResponseHeaders(m.matches() ? 206 : 200, length == 0 ? -1 : length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data, from, length);
            }
        }
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(read(ex), StandardCharsets.UTF_8);
        return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static byte[] read(HttpExchange ex) throws IOException {
        boolean gzip = "gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding")); // the client packs its bodies
        try (InputStream in = gzip ? new GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return out;
    }

    private static void error(HttpExchange ex, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.add("error", error);
        send(ex, code, out);
    }

}
