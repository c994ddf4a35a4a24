// Stand-in for the news feed's server (land.gov.ua's RSS feed): StandInServer hands it the paths under PREFIX, and
// it serves the RSS file stubs/stubs/server/news.rss (or the file in the property stubs.server.news) as it is.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

final class NewsRoutes {
    /** The feed's host, which StandIns maps to PREFIX on this server through the host setting. */
    static final String HOST = "land.gov.ua";
    static final String PREFIX = "/news/";
    static final String FILE_PROPERTY = "stubs.server.news";
    static final String FILE = "stubs/stubs/server/news.rss";

    private NewsRoutes() {
    }

    /** GET PREFIX + category/news/feed/: the RSS file; any other path is 404. */
    static void handle(HttpExchange exchange, String path) throws IOException {
        if (!path.equals(PREFIX + "category/news/feed/")) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] body = Files.readAllBytes(Path.of(System.getProperty(FILE_PROPERTY, FILE)));
        exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
