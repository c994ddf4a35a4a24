// Starts and stops the stand-ins for the app's servers (StandInServer) and points the app at them. The start
// command (StartApp) calls start() and stop() by reflection before the app starts; tests call them too.
package stubs;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * How the app is pointed at the server, through its own settings:
 * <ul>
 * <li>The Firebase stand-in reads the file that the system property {@link FirebaseDatabase#FILE_PROPERTY} names.
 * start() writes a copy of that file (or of {@link FirebaseDatabase#DEFAULT_FILE}) to a temporary file, with the
 * base URLs of the nodes {@code v1clientdata2} (the app's API) and {@code kadastrInfo} (kadastr.ua) set to this
 * server, and the OAuth2 client nodes {@code v1clientdata1}/{@code v1clientdata3} set from the server's data when
 * the file has none; then it names that copy in the property.</li>
 * <li>The host setting of HttpClientProvider (system property {@code cadastre.hosts}, "host=baseUrl,..."): the host
 * of the internet check (ApiCore.INTERNET_CHECK_URL) and the cadastral hosts ({@link ParcelRoutes#HOSTS}) are
 * mapped to this server.</li>
 * </ul>
 * stop() stops the server and restores both properties.
 */
public final class StandIns {
    /** The host setting that HttpClientProvider.HOSTS_PROPERTY reads. */
    public static final String HOSTS_PROPERTY = "cadastre.hosts";
    private static final String API_CORE = "farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore";
    private static final String INTERNET_CHECK_URL = "https://www.google.com/generate_204";

    private static StandInServer server;
    private static Path firebaseFile;
    private static String savedFirebaseFile, savedHosts;

    private StandIns() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = new StandInServer();
            savedFirebaseFile = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
            savedHosts = System.getProperty(HOSTS_PROPERTY);
            firebaseFile = writeFirebaseConfig(server);
            System.setProperty(FirebaseDatabase.FILE_PROPERTY, firebaseFile.toString());
            String hosts = mapHost(savedHosts, internetCheckHost(), server.baseUrl() + "internet/");
            for (String host : ParcelRoutes.HOSTS) {
                hosts = mapHost(hosts, host, server.baseUrl());
            }
            hosts = mapHost(hosts, "www.googleapis.com", server.baseUrl() + "google/"); // DriveRoutes
            hosts = mapHost(hosts, NewsRoutes.HOST, server.baseUrl() + "news/");
            System.setProperty(HOSTS_PROPERTY, hosts);
        } catch (IOException e) {
            stop();
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (server == null) {
            return;
        }
        com.google.android.gms.maps.GoogleMap.destroyAll(); // no tile request of a map left open outlives the server
        server.stop();
        server = null;
        restore(FirebaseDatabase.FILE_PROPERTY, savedFirebaseFile);
        restore(HOSTS_PROPERTY, savedHosts);
        try {
            if (firebaseFile != null) {
                Files.deleteIfExists(firebaseFile);
            }
        } catch (IOException ignored) {
            // a temporary file
        }
        firebaseFile = null;
    }

    /** The running server (for a test to read its state), or null. */
    public static synchronized StandInServer server() {
        return server;
    }

    private static Path writeFirebaseConfig(StandInServer server) throws IOException {
        Path base = Path.of(System.getProperty(FirebaseDatabase.FILE_PROPERTY, FirebaseDatabase.DEFAULT_FILE));
        JsonObject root = new JsonObject();
        if (Files.isRegularFile(base)) {
            try (Reader reader = Files.newBufferedReader(base, StandardCharsets.UTF_8)) {
                JsonElement read = JsonParser.parseReader(reader);
                if (read.isJsonObject()) {
                    root = read.getAsJsonObject();
                }
            }
        }
        root.addProperty("v1clientdata2", server.baseUrl() + StandInServer.SOFTFARM.substring(1));
        root.addProperty("kadastrInfo", server.baseUrl() + StandInServer.KADASTR_UA.substring(1));
        if (!root.has("v1clientdata1") && server.clientId() != null) {
            root.addProperty("v1clientdata1", server.clientId());
        }
        if (!root.has("v1clientdata3") && server.clientSecret() != null) {
            root.addProperty("v1clientdata3", server.clientSecret());
        }
        Path file = Files.createTempFile("firebase-database", ".json");
        file.toFile().deleteOnExit();
        Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(root), StandardCharsets.UTF_8);
        return file;
    }

    /** The host that ApiCore's internet check asks (read from ApiCore when it is on the class path). */
    private static String internetCheckHost() {
        String url = INTERNET_CHECK_URL;
        try {
            url = (String) Class.forName(API_CORE).getField("INTERNET_CHECK_URL").get(null);
        } catch (ReflectiveOperationException | LinkageError | ClassCastException absent) {
            // the default above
        }
        return URI.create(url).getHost();
    }

    /** The host setting with [host] mapped to [baseUrl], other entries kept. */
    private static String mapHost(String setting, String host, String baseUrl) {
        List<String> entries = new ArrayList<>();
        if (setting != null) {
            for (String entry : setting.split(",")) {
                String key = entry.split("=", 2)[0].trim();
                if (!entry.isBlank() && !key.equalsIgnoreCase(host)) {
                    entries.add(entry.trim());
                }
            }
        }
        entries.add(host + "=" + baseUrl);
        return String.join(",", entries);
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
