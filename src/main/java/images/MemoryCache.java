package images;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Picasso's LruCache role: bitmaps kept in memory up to a size in bytes. */
public final class MemoryCache extends LruCache<String, Bitmap> {
    public MemoryCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getAllocationByteCount();
    }
}
