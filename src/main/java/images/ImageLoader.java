/*
 * Loads images by URL: into tags the view, serves a cached bitmap at once, or else downloads on a
 * two-thread pool, caches the result and posts it to the main thread only if the view's tag still
 * matches. One lazily created instance shares the cache, pool and handler.
 */
package images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Picasso's role (getInstance().load(url).into(view)): downloads an image on a background thread, keeps it in a
 * MemoryCache and sets it on the view on the main thread. A failed download leaves the view as it is.
 */
public final class ImageLoader {
    private static ImageLoader instance;

    /**
     * Limit in bytes: 8 * 1024 * 1024 = 8,388,608; MemoryCache sizes each entry by its allocation
     * byte count.
     */
    private final MemoryCache cache = new MemoryCache(8 * 1024 * 1024);
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so concurrent first calls cannot create two loaders with separate caches and
     * pools.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public Request load(String url) {
        return new Request(url);
    }

    /** One image request. */
    public final class Request {
        public final String url;

        Request(String url) {
            this.url = url;
        }

        public void into(ImageView view) {
            // Tagging comes first, even for cache hits and null URLs, so a slower earlier download
            // cannot overwrite the view later.
            view.setTag(url);
            Bitmap cached = url != null ? cache.get(url) : null;
            if (cached != null) {
                view.setImageBitmap(cached);
                return;
            }
            // A null URL skips both cache and download, and the view keeps its image.
            if (url == null) {
                return;
            }
            executor.execute(() -> {
                Bitmap bitmap = download(url);
                if (bitmap == null) {
                    return;
                }
                // Written from the worker thread; android.util.LruCache synchronizes its own
                // methods.
                cache.put(url, bitmap);
                mainHandler.post(() -> {
                    // The view may have been given another URL meanwhile.
                    if (url.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                });
            });
        }
    }

    static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status outside 2xx counts as failure, e.g. 404 / 100 = 4.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            // Bad URL, network and read failures all yield null, which into treats as leaving the
            // view unchanged.
            return null;
        } finally {
            // connection stays null when new URL or openConnection throws.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
